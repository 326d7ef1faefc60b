/*
 * Starts SoalSelesai directly with the title Fisika, id 1014 and a given score, then checks the
 * shown texts and the single nilai row stored for that id.
 */
package com.obralor.asahotak;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SoalSelesaiTest {

    /**
     * Each call runs a full SoalSelesai onCreate, which saves the score once.
     */
    private static SoalSelesai selesai(int nilai) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SoalSelesai.class)
                .putExtra("nilai", nilai).putExtra("judul", "Fisika").putExtra("id", 1014);
        return Robolectric.buildActivity(SoalSelesai.class, intent).setup().get();
    }

    private static int nilaiTersimpan() {
        DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication()).open();
        ArrayList<ArrayList<Object>> semua = db.getAllNilai();
        db.close();
        // Exactly one row with _id 1014, a Long as getAllNilai builds it, shows that repeated
        // saves update that row instead of adding rows.
        assertEquals(1, semua.size());
        assertEquals(1014L, semua.get(0).get(0));
        return (Integer) semua.get(0).get(2);
    }

    @Test
    public void menampilkanDanMenyimpanNilai() {
        SoalSelesai layar = selesai(15);

        assertEquals("Fisika", ((TextView) layar.findViewById(R.id.txtJudul)).getText().toString());
        assertEquals("15", ((TextView) layar.findViewById(R.id.txtNilai)).getText().toString());
        assertEquals(15, nilaiTersimpan());
    }

    @Test
    public void nilaiTertinggiYangDisimpan() {
        selesai(15);
        // MAX keeps 15 over 10, and a later 20 then replaces it.
        selesai(10);
        assertEquals(15, nilaiTersimpan());
        selesai(20);
        assertEquals(20, nilaiTersimpan());
    }
}
