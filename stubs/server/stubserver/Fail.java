// Stand-in for the app's back end: a refused call, answered as {"code":code,"describe":describe,"data":data}.
package stubserver;

import com.google.gson.JsonElement;

public class Fail extends RuntimeException {
    public final String code;
    public final JsonElement data;

    public Fail(String code, String describe) {
        this(code, describe, null);
    }

    public Fail(String code, String describe, JsonElement data) {
        super(describe);
        this.code = code;
        this.data = data;
    }
}
