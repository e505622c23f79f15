/*
 * Turns a list of user ids into one comma-separated string for storage.
 */
package jwt;

import java.util.List;

/** The SDK's JwtDao type converter: joins the user ids with commas (JwtDaoImpl splits them again). */
public final class Converters {
    public static String joinUserIds(List<String> ids) {
        // A null list stays null; for example [a, b] becomes "a,b".
        return ids == null ? null : String.join(",", ids);
    }
}
