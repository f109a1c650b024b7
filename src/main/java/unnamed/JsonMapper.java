package unnamed;

import com.google.gson.Gson;

public class JsonMapper {
    public String toJson(Object value) {
        return new Gson().toJson(value);
    }
}
