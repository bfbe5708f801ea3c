/*
 * Backend stand-in, the "me" part: the feedback endpoints (propose/upload, propose/create, propose/list) of the app's
 * own web service. The profile, account, order, certification and member endpoints of the "me" screens are CoreApi's.
 */
package server;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Backend.*;

public class MineApi {
    public static void register(Backend b) {
        // one feedback picture as base64 text in "uploadImg", its extension in "ext"
        b.on("propose/upload", q -> {
            if (!q.has("uploadImg")) return err(0, "请选择图片");
            byte[] bytes = picture(q.get("uploadImg"));
            String ext = q.get("ext", "jpg");
            String url = b.saveFile("propose." + ext, "image/" + ext, bytes);
            int[] size = size(bytes);
            b.insert("propose_images", row("path", url, "img_width", String.valueOf(size[0]), "img_height", String.valueOf(size[1])));
            return ok("上传成功", row("path", url));
        });
        // content and the uploaded picture urls ("u1,u2,")
        b.on("propose/create", q -> {
            Map<String, Object> u = CoreApi.me(b, q);
            if (q.get("content").trim().isEmpty()) return err(0, "请输入内容");
            List<Map<String, Object>> images = new ArrayList<>();
            for (String url : q.get("uploadImg").split(",")) {
                if (url.trim().isEmpty()) continue;
                Map<String, Object> img = b.first("propose_images", "path", url.trim());
                images.add(row("id", img != null ? img.get("id") : "", "path", url.trim(),
                        "img_width", img != null ? img.get("img_width") : "0", "img_height", img != null ? img.get("img_height") : "0"));
            }
            b.insert("proposes", row("user_id", u.get("user_id"), "content", q.get("content").trim(), "type", q.get("type"),
                    "images", images, "stutas", "待处理", "add_time", now()));
            return ok("提交成功", null);
        });
        b.on("propose/list", q -> b.where("proposes", "user_id", CoreApi.me(b, q).get("user_id")));
    }

    /** Width and height of a picture, 0 x 0 when it cannot be read. */
    static int[] size(byte[] bytes) {
        try {
            java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(new ByteArrayInputStream(bytes));
            if (img != null) return new int[]{img.getWidth(), img.getHeight()};
        } catch (Exception ignored) {
        }
        return new int[]{0, 0};
    }
}
