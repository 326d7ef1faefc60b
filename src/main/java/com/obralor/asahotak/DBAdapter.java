package com.obralor.asahotak;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The app's database: quizzes, their questions, the scores and the settings. It is created from
 * assets/asahotak.sql, whose statements each end a line with ";".
 */
public class DBAdapter {

    private final SQLiteOpenHelper helper;
    private SQLiteDatabase db;
    /** Row cursors handed out by getQuis and getSetting; their callers read them and close() closes them. */
    private final ArrayList<Cursor> kursorBaris = new ArrayList<Cursor>();

    public DBAdapter(final Context context) {
        helper = new SQLiteOpenHelper(context, "asahotak.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase database) {
                try (InputStream in = context.getAssets().open("asahotak.sql")) {
                    for (String sql : new String(in.readAllBytes(), StandardCharsets.UTF_8).split(";\n")) {
                        if (!sql.trim().isEmpty()) {
                            database.execSQL(sql);
                        }
                    }
                } catch (IOException e) {
                    throw new IllegalStateException("asahotak.sql", e);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            }
        };
    }

    public DBAdapter open() {
        db = helper.getWritableDatabase();
        return this;
    }

    public void close() {
        for (Cursor cursor : kursorBaris) {
            cursor.close();
        }
        kursorBaris.clear();
        helper.close();
    }

    private Cursor getBaris(String tabel, long id) {
        Cursor cursor = db.rawQuery("SELECT * FROM " + tabel + " WHERE _id = ?", new String[]{String.valueOf(id)});
        cursor.moveToFirst();
        kursorBaris.add(cursor);
        return cursor;
    }

    /** The quiz's row: _id, kategori, nama. */
    public Cursor getQuis(long id) {
        return getBaris("quis", id);
    }

    /** The setting's row: _id, nama, nilai. Row 2 is sound, on while its nilai is 0. */
    public Cursor getSetting(long id) {
        return getBaris("setting", id);
    }

    /** One quiz's questions, each row: soal, jawaban, a, b, c, d. */
    public Cursor getSoal(long idQuis) {
        return db.rawQuery("SELECT soal, jawaban, a, b, c, d FROM soal WHERE id_quis = ? ORDER BY _id",
                new String[]{String.valueOf(idQuis)});
    }

    /** Every nilai row as _id (Long), judul (String), nilai (Integer). */
    public ArrayList<ArrayList<Object>> getAllNilai() {
        ArrayList<ArrayList<Object>> semua = new ArrayList<ArrayList<Object>>();
        Cursor cursor = db.rawQuery("SELECT _id, judul, nilai FROM nilai", null);
        while (cursor.moveToNext()) {
            ArrayList<Object> baris = new ArrayList<Object>();
            baris.add(cursor.getLong(0));
            baris.add(cursor.getString(1));
            baris.add(cursor.getInt(2));
            semua.add(baris);
        }
        cursor.close();
        return semua;
    }

    /** Stores a quiz's score as its one nilai row, keeping the higher of the stored and the new score. */
    public void simpanNilai(long idQuis, String judul, int nilai) {
        db.execSQL("INSERT INTO nilai VALUES (?, ?, ?) ON CONFLICT(_id) DO UPDATE SET nilai = MAX(nilai, excluded.nilai)",
                new Object[]{idQuis, judul, nilai});
    }
}
