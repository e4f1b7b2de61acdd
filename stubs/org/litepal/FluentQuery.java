/* Part of the LitePal stand-in (see LitePal.java): a query built by where(...) or order(...). */
package org.litepal;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FluentQuery {
    private final String[] conditions;
    private final String order;

    FluentQuery(String[] conditions, String order) {
        this.conditions = conditions;
        this.order = order;
    }

    public <T> List<T> find(Class<T> modelClass) {
        List<T> list = new ArrayList<>();
        try (Cursor c = LitePal.database(modelClass).query(LitePal.table(modelClass), null,
                LitePal.clause(conditions), LitePal.args(conditions), null, null, order)) {
            while (c.moveToNext()) {
                T model = modelClass.newInstance();
                Field id = modelClass.getDeclaredField("id");
                id.setAccessible(true);
                id.set(model, c.getInt(c.getColumnIndex("id")));
                for (Field f : LitePal.fields(modelClass)) {
                    int i = c.getColumnIndex(f.getName());
                    Class<?> type = f.getType();
                    // Only String, boolean and int fields are mapped here, and any other type is
                    // read with getInt; LitePal itself also maps long, short, float, double, char
                    // and Date columns to their own types.
                    f.set(model, c.isNull(i) ? null : type == String.class ? c.getString(i)
                            : type == boolean.class ? (Object) (c.getInt(i) != 0) : (Object) c.getInt(i));
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }
}
