/* Part of the LitePal stand-in (see ../LitePal.java): the base of the models, saving them to their table. */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {

    /** Inserts a new row and sets the model's id, or updates the row of a model that was saved or found. */
    public boolean save() {
        try {
            Field idField = getClass().getDeclaredField("id");
            idField.setAccessible(true);
            int id = idField.getInt(this);
            SQLiteDatabase db = LitePal.database(getClass());
            ContentValues values = LitePal.values(this, false);
            if (id > 0 && db.update(LitePal.table(getClass()), values, "id = ?", new String[]{String.valueOf(id)}) > 0) {
                return true;
            }
            long row = db.insert(LitePal.table(getClass()), null, values);
            if (row > 0) idField.setInt(this, (int) row);
            return row > 0;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes the fields that were set on this model into every row that matches the conditions. */
    public int updateAll(String... conditions) {
        return LitePal.database(getClass()).update(LitePal.table(getClass()), LitePal.values(this, true),
                LitePal.clause(conditions), LitePal.args(conditions));
    }
}
