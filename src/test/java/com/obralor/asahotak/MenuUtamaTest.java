/*
 * Robolectric tests that start MenuUtama from the package's launch intent and check its quiz
 * labels, the intent a quiz tap starts, and the rank line built from stored scores. Robolectric
 * only records started intents, so one test passes each one on by hand, from the menu to Soal to
 * SoalSelesai, so that the score reaches the database before the menu is read.
 */
package com.obralor.asahotak;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as its launcher does: the README's start command runs this class. */
@RunWith(RobolectricTestRunner.class)
public class MenuUtamaTest {

    /**
     * Fails early if the manifest's launcher is not MenuUtama, then runs create, start and resume
     * through setup().
     */
    private static ActivityController<MenuUtama> mulai() {
        Intent peluncur = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.obralor.asahotak");
        assertEquals(MenuUtama.class.getName(), peluncur.getComponent().getClassName());
        return Robolectric.buildActivity(MenuUtama.class, peluncur).setup();
    }

    private static String peringkat(ActivityController<MenuUtama> menu) {
        // Pausing and then resuming acts like a return from another screen, so the open menu can
        // show scores saved since setup.
        menu.pause().stop().restart().resume();
        return menu.get().level.getText().toString();
    }

    @Test
    public void menuBaruMenampilkanKuisDanPeringkat() {
        MenuUtama menu = mulai().get();

        assertEquals("Matematika", menu.txtMatematika.getText().toString());
        assertEquals("Bahasa Inggris", menu.txtbahasaInggris.getText().toString());
        assertEquals("Cerdas Cermat", menu.txtCerdasCermat.getText().toString());
        // With no saved scores, the expected rank is Pemula at score 0.
        assertEquals("peringkat : Pemula - skor 0", menu.level.getText().toString());
    }

    @Test
    public void ketukKuisMembukaSoalnya() {
        MenuUtama menu = mulai().get();

        menu.txtMatematika.performClick();

        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(Soal.class.getName(), intent.getComponent().getClassName());
        // The quiz goes to Soal as extras: its name, id and question count, then per zero-based
        // index the keys such as soal0, jawaban0 and D0.
        assertEquals("Matematika", intent.getStringExtra("namaSoal"));
        assertEquals(1001, intent.getIntExtra("id", 0));
        assertEquals(3, intent.getIntExtra("jumlahSoal", 0));
        assertEquals("2 + 3 = ?", intent.getStringExtra("soal0"));
        assertEquals("5", intent.getStringExtra("jawaban0"));
        assertEquals("7", intent.getStringExtra("D0"));
        assertEquals("12 : 4 = ?", intent.getStringExtra("soal2"));
    }

    @Test
    public void nilaiKuisMasukKeSkorMenu() {
        SoalTest.daftarkanSuara();
        ActivityController<MenuUtama> menu = mulai();
        menu.get().txtCerdasCermat.performClick();
        Intent keSoal = shadowOf(menu.get()).getNextStartedActivity();
        Soal soal = Robolectric.buildActivity(Soal.class, keSoal).setup().get();

        // Four right answers at 5 points each give the 20 expected below.
        for (int k = 0; k < 4; k++) {
            // random holds the index of the question on screen, and its right answer is found by
            // matching jawaban at that index against the four button texts.
            String benar = keSoal.getStringExtra("jawaban" + soal.random);
            for (int tombol : new int[]{R.id.buttonA, R.id.buttonB, R.id.buttonC, R.id.buttonD}) {
                if (((TextView) soal.findViewById(tombol)).getText().toString().equals(benar)) {
                    soal.findViewById(tombol).performClick();
                    break;
                }
            }
        }
        // Only SoalSelesai stores the score, so the intent Soal started must be run before the
        // menu is read.
        Robolectric.buildActivity(SoalSelesai.class, shadowOf(soal).getNextStartedActivity()).setup();

        assertEquals("peringkat : Pemula - skor 20", peringkat(menu));
    }

    @Test
    public void peringkatMengikutiBatasSkor() {
        ActivityController<MenuUtama> menu = mulai();
        Object[][] batas = {{999, "Pemula"}, {1000, "Pintar"}, {2500, "Cerdas"}, {5000, "Sangat Cerdas"},
                {8000, "Jenius"}, {10000, "Super Jenius"}, {12500, "Sang Juara"}};
        DBAdapter db = new DBAdapter(menu.get());
        // Every save uses id 1001 with a rising score, and simpanNilai keeps the larger value, so
        // each step replaces the last one: after 999, saving 1000 leaves 1000.
        for (Object[] b : batas) {
            db.open();
            db.simpanNilai(1001, "Matematika", (Integer) b[0]);
            db.close();
            assertEquals("peringkat : " + b[1] + " - skor " + b[0], peringkat(menu));
        }
    }
}
