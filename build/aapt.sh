#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin). Needs: apt-get install -y aapt android-framework-res
set -euo pipefail
BASE=$1; OUT=$2; PKG_DIR=$BASE/src/main/java/com/DalleRex/dallerex
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }
# 1) unzip each AAR; its classes.jar (+ libs/*.jar) -> target/classes (main) / target/test-classes (test)
for scope in main:classes test:test-classes; do
  src=$OUT/aar/${scope%%:*}; dst=$OUT/${scope#*:}; mkdir -p "$dst"
  for a in "$src"/*.aar; do [ -f "$a" ] && rm -rf "${a%.aar}" && unzip -qo "$a" -d "${a%.aar}"; done
  for j in "$src"/*/classes.jar "$src"/*/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$dst"
  done
done
# 2) public.xml + ids.xml from the R$id / R$mipmap tables, plus build/public-extra.xml (literal ids of other types)
gen=$OUT/gen-res/values; mkdir -p "$gen"
table() { sed -n 's/^[[:space:]]*public static final int \([A-Za-z0-9_]*\)[[:space:]]*=[[:space:]]*\([0-9A-Fa-fx]*\);.*/\1 \2/p' "$1"; }
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  table "$PKG_DIR/R\$id.java"     | while read -r n v; do printf '  <public type="id" name="%s" id="0x%08x"/>\n' "$n" $((v)); done
  table "$PKG_DIR/R\$mipmap.java" | while read -r n v; do printf '  <public type="mipmap" name="%s" id="0x%08x"/>\n' "$n" $((v)); done
  [ -f "$BASE/build/public-extra.xml" ] && grep '<public ' "$BASE/build/public-extra.xml"
  echo '</resources>'; } > "$gen/public.xml"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  table "$PKG_DIR/R\$id.java" | while read -r n v; do printf '  <item type="id" name="%s"/>\n' "$n"; done
  echo '</resources>'; } > "$gen/ids.xml"
# 3) aapt: app res first (it wins over the AARs), then the generated ids, then every AAR's res
S=(-S "$BASE/src/main/res" -S "$OUT/gen-res"); pkgs=()
for d in "$OUT"/aar/main/*/; do
  [ -d "$d/res" ] && S+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
done
pkgs=($(printf '%s\n' "${pkgs[@]}" | sort -u))
rm -rf "$OUT/generated-sources/r"; mkdir -p "$OUT/generated-sources/r" "$OUT/assets"
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$OUT/assets/"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" "${S[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -A "$OUT/assets" -J "$OUT/generated-sources/r" --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"
