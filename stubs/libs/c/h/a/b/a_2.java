// Stand-in for the line chart's point model (obfuscated c.h.a.b.a_2): e sets the point's label (x), f its value (y),
// as text.
package c.h.a.b;

public class a_2 {
    private String label, value;

    public void e(String label) {
        this.label = label;
    }

    public void f(String value) {
        this.value = value;
    }

    public String labelText() {
        return label;
    }

    public String valueText() {
        return value;
    }
}
