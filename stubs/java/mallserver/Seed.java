// Stand-in for the mall's server, written for the app's tests and start: loads the seed data
// (mallserver/seed.json on the class path) into the records the server starts from.
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvivel.geekmall.crypto.Md5Utils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads seed.json, puts the server's address into its image links and hashes its passwords. */
final class Seed {

    private Seed() {
    }

    static JsonObject load(String base) {
        InputStream in = Seed.class.getResourceAsStream("/mallserver/seed.json");
        if (in == null) {
            throw new IllegalStateException("mallserver/seed.json is not on the class path");
        }
        String text;
        try {
            text = new String(MallServer.readAll(in), StandardCharsets.UTF_8);
            in.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        JsonObject db = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        db.remove("_comment");
        for (JsonElement e : db.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            u.addProperty("password", Md5Utils.md5Shuffled(u.get("password").getAsString()));
            if (!u.get("payPassword").isJsonNull()) {
                u.addProperty("payPassword", Md5Utils.md5Shuffled(u.get("payPassword").getAsString()));
            }
        }
        for (JsonElement e : db.getAsJsonArray("products")) {
            buildProduct(base, e.getAsJsonObject());
        }
        db.addProperty("base", base);
        db.add("feedback", new JsonArray());
        db.add("uploads", new JsonArray());
        db.add("recharges", new JsonArray());
        db.add("settlements", new JsonObject());
        db.addProperty("nextId", 900000);
        return db;
    }

    /**
     * One stock item per combination of spec values (the seed's "stock" lists them with the last
     * group varying fastest), item ids productId*100+index; images and description photos.
     */
    private static void buildProduct(String base, JsonObject p) {
        String id = p.get("id").getAsString();
        JsonArray specs = p.getAsJsonArray("specs");
        JsonArray stock = p.getAsJsonArray("stock");
        JsonArray items = new JsonArray();
        for (int i = 0; i < stock.size(); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("id", String.valueOf(Long.parseLong(id) * 100 + i));
            JsonElement[] chosen = new JsonElement[specs.size()];
            StringBuilder names = new StringBuilder();
            int rest = i;
            for (int g = specs.size() - 1; g >= 0; g--) {
                JsonArray values = specs.get(g).getAsJsonObject().getAsJsonArray("specList");
                JsonObject v = values.get(rest % values.size()).getAsJsonObject();
                rest /= values.size();
                chosen[g] = v.get("id");
                names.insert(0, v.get("displayName").getAsString() + (names.length() > 0 ? " " : ""));
            }
            JsonArray specIds = new JsonArray();
            for (JsonElement c : chosen) {
                specIds.add(c);
            }
            item.add("specIds", specIds);
            item.addProperty("specInfo", names.toString());
            item.addProperty("stock", stock.get(i).getAsInt());
            items.add(item);
        }
        p.remove("stock");
        p.add("items", items);
        JsonArray images = new JsonArray();
        for (int i = 1; i <= 3; i++) {
            images.add(base + "/img/goods-" + id + "-" + i + ".png");
        }
        p.add("images", images);
        p.addProperty("imgUrl", images.get(0).getAsString());
        JsonArray photos = new JsonArray();
        for (int i = 1; i <= p.get("photos").getAsInt(); i++) {
            JsonObject ph = new JsonObject();
            ph.addProperty("imgUrl", base + "/img/desc-" + id + "-" + i + ".png");
            ph.addProperty("width", 640);
            ph.addProperty("height", 480);
            photos.add(ph);
        }
        p.add("photos", photos);
    }
}
