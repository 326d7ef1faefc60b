/*
 * Robolectric tests of the Soal quiz screen, each fed a made-up quiz whose right answer is on
 * button A and a wrong one on B. Clip lengths are registered, and a MediaPlayer create listener
 * collects every player Soal makes, so tests can check which clip played or that none did. The
 * tests cover the +5 score, the toast, the lives count, both ways a quiz ends, the back-key prompt
 * and muting through setting row 2.
 */
package com.obralor.asahotak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SoalTest {

    /**
     * Filled by the create listener set in setUp; JUnit makes a new instance for each test, so the
     * list starts empty each time.
     */
    private final List<ShadowMediaPlayer> pemutar = new ArrayList<>();

    static DataSource suara(int raw) {
        // The tests compare player data sources against this same android.resource URI, and
        // addMediaInfo keys clips by it.
        return DataSource.toDataSource("android.resource://com.obralor.asahotak/" + raw);
    }

    /** Robolectric plays a clip only when it knows its length. */
    static void daftarkanSuara() {
        // MediaInfo takes the clip length and a preparation delay, both in milliseconds.
        ShadowMediaPlayer.addMediaInfo(suara(R.raw.scored), new ShadowMediaPlayer.MediaInfo(300, 0));
        ShadowMediaPlayer.addMediaInfo(suara(R.raw.fail), new ShadowMediaPlayer.MediaInfo(400, 0));
    }

    @Before
    public void setUp() {
        daftarkanSuara();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> pemutar.add(shadow));
    }

    /** A quiz whose right answer is always on button A. */
    private Soal mulai(int jumlahSoal) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Soal.class)
                .putExtra("namaSoal", "Uji").putExtra("id", 1001).putExtra("jumlahSoal", jumlahSoal);
        for (int k = 0; k < jumlahSoal; k++) {
            // Every question has the same texts, so button A is right whichever index is shown.
            intent.putExtra("soal" + k, "soal " + k).putExtra("jawaban" + k, "benar")
                    .putExtra("A" + k, "benar").putExtra("B" + k, "salah")
                    .putExtra("C" + k, "c").putExtra("D" + k, "d");
        }
        return Robolectric.buildActivity(Soal.class, intent).setup().get();
    }

    private static void jawab(Soal soal, String pilihan) {
        soal.findViewById(pilihan.equals("A") ? R.id.buttonA : R.id.buttonB).performClick();
    }

    private static String teks(Soal soal, int id) {
        return ((TextView) soal.findViewById(id)).getText().toString();
    }

    /**
     * The toast carries its own view, whose textView1 holds the message.
     */
    private static String teksToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView1)).getText().toString();
    }

    /**
     * Checks the intent Soal started for the result screen, and that Soal is finishing.
     */
    private static void hasil(Soal soal, int nilai) {
        Intent intent = shadowOf(soal).getNextStartedActivity();
        assertEquals(SoalSelesai.class.getName(), intent.getComponent().getClassName());
        assertEquals(nilai, intent.getIntExtra("nilai", -1));
        assertEquals("Uji", intent.getStringExtra("judul"));
        assertEquals(1001, intent.getIntExtra("id", 0));
        assertTrue(soal.isFinishing());
    }

    @Test
    public void jawabanBenarMenambahLimaDanMemutarSuara() {
        Soal soal = mulai(3);
        assertEquals("Uji", teks(soal, R.id.txtJudul));

        jawab(soal, "A");

        assertEquals(5, soal.nilai);
        assertEquals("Jawaban anda benar", teksToast());
        // One answer moves the counter on to the second question.
        assertEquals("2. ", teks(soal, R.id.txtNoSoal));
        assertEquals(1, pemutar.size());
        assertEquals(suara(R.raw.scored), pemutar.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, pemutar.get(0).getState());
    }

    @Test
    public void salahKetigaMengakhiriKuisDenganNilainya() {
        Soal soal = mulai(5);
        // One right answer, then three wrong: the first wrong one shows the right answer and lives
        // text 1, the second leaves the quiz open, and the third ends it with score 5.
        jawab(soal, "A");
        jawab(soal, "B");
        assertEquals("Jawaban anda salah \njawaban benar :\nbenar", teksToast());
        assertEquals("1", teks(soal, R.id.txtNyawa));
        // Player 1 is the fail clip, because player 0 was the scored clip from the right answer.
        assertEquals(suara(R.raw.fail), pemutar.get(1).getDataSource());
        jawab(soal, "B");
        assertFalse(soal.isFinishing());

        jawab(soal, "B");

        hasil(soal, 5);
    }

    @Test
    public void jawabanSetelahJumlahSoalMengakhiriKuis() {
        Soal soal = mulai(3);
        for (int k = 0; k < 3; k++) {
            jawab(soal, "A");
        }
        assertFalse(soal.isFinishing());

        // Three right answers on a three-question quiz keep it open, and the fourth tap ends it
        // with 4 × 5 = 20.
        jawab(soal, "A");

        hasil(soal, 20);
    }

    @Test
    public void kembaliBertanyaDulu() {
        Soal soal = mulai(3);

        soal.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("yakin ingin mengakhiri kuis?", shadowOf(dialog).getMessage().toString());
        assertFalse(soal.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click queued on the main thread before finishing is checked.
        shadowOf(soal.getMainLooper()).idle();
        assertTrue(soal.isFinishing());
    }

    @Test
    public void suaraMatiBilaSettingBukanNol() {
        // Opening once lets onCreate build the tables from asahotak.sql, so the raw update below
        // finds setting row 2.
        new DBAdapter(RuntimeEnvironment.getApplication()).open().close();
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("asahotak.db", 0, null);
        db.execSQL("UPDATE setting SET nilai = 1 WHERE _id = 2");
        db.close();
        Soal soal = mulai(3);

        jawab(soal, "A");
        jawab(soal, "B");

        assertEquals(5, soal.nilai);
        // With nilai 1, no player is created, yet scoring still counts: 5 for A and nothing for B.
        assertTrue(pemutar.isEmpty());
    }
}
