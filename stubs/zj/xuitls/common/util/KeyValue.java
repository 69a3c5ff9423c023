/* Stand-in for zj.xuitls (not served): a column and the value to set it to. */
package zj.xuitls.common.util;

public class KeyValue {
    public final String key;
    public final Object value;

    public KeyValue(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
