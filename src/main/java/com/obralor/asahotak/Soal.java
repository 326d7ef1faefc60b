/*
 * Runs one multiple-choice quiz round: onCreate reads the questions, options and correct answers
 * from numbered intent extras, then shows a randomly drawn question on four buttons. Each button
 * stores its option text in btnClick and calls panggilHalaman, which scores the answer, updates
 * score, lives and counter, and draws the next question. The round ends by opening SoalSelesai
 * with the score, title and id, then finishing and showing the interstitial ad if it has loaded. A
 * sound setting read from DBAdapter decides whether loadClip and play give audio feedback.
 */
package com.obralor.asahotak;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Random;

public class Soal extends AppCompatActivity implements MediaPlayer.OnCompletionListener{

    final Activity activity = this;
    private Button btnA;
    private Button btnB;
    private Button btnC;
    private Button btnD;
    private String btnClick;
    private TextView txtNoSoal;
    private TextView txtJudul;
    private TextView txtNyawa;
    private TextView txtSoal;
    private String[] soalGanda;
    private String[] jawabanGanda;
    private String[] jawabanA;
    private String[] jawabanB;
    private String[] jawabanC;
    private String[] jawabanD;
    /**
     * Filled with 0 to jumlahSoal-1, so a draw from it equals a random question index. Each draw
     * is independent, so the same question can appear more than once in a round.
     */
    int[] jumlahsoalrandom;
    int jumlahSoal;
    String namaSoal;
    int random;
    /**
     * Number of questions answered so far; the screen shows i + 1 as the current question number.
     */
    int i=0;
    int id;
    int kategori;
    /**
     * Score, raised by 5 for each correct answer and passed to SoalSelesai.
     */
    int nilai =0;
    AdView adView;
    DBAdapter db;
    private InterstitialAd interstitial;
    /**
     * Remaining lives: with 2, a wrong answer drops it to 1, a second to 0, and a third wrong
     * answer ends the round.
     */
    private int nilaiNyawa =2;
    /**
     * Sound flag from the settings table; clips play only while it is 0.
     */
    int iSound;
    private MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        namaSoal = intent.getStringExtra("namaSoal");
        jumlahSoal = intent.getIntExtra("jumlahSoal", 0);
        id = intent.getIntExtra("id",0);
        kategori = intent.getIntExtra("kategori",0);

        // All six arrays share the jumlahSoal length and are filled by index from extras named
        // like "soal0", "jawaban0", "A0" … "D0".
        soalGanda = new String[jumlahSoal];
        jawabanGanda = new String[jumlahSoal];

        jawabanA = new String[jumlahSoal];
        jawabanB = new String[jumlahSoal];
        jawabanC = new String[jumlahSoal];
        jawabanD = new String[jumlahSoal];

        jumlahsoalrandom = new int[jumlahSoal];

        for(int index = 0; index < jumlahSoal; index++){
            soalGanda[index] = intent.getStringExtra("soal"+ String.valueOf(index));
            jawabanGanda [index] = intent.getStringExtra("jawaban"+ String.valueOf(index));
            jawabanA [index] = intent.getStringExtra("A"+ String.valueOf(index));
            jawabanB [index] = intent.getStringExtra("B"+ String.valueOf(index));
            jawabanC [index] = intent.getStringExtra("C"+ String.valueOf(index));
            jawabanD [index] = intent.getStringExtra("D"+ String.valueOf(index));
            jumlahsoalrandom[index] = index;
        }

        setContentView(R.layout.activity_soal);

        getSupportActionBar().hide(); //menyembunyikan title bar
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        interstitial = new InterstitialAd(Soal.this);
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");


        AdRequest interstitialRequest = new AdRequest.Builder()
                .build();
        interstitial.loadAd(interstitialRequest);


        txtNyawa = findViewById(R.id.txtNyawa);
        txtNyawa.setText(String.valueOf(nilaiNyawa));

        Random rand = new Random();
        // jumlahSoal must be at least 1, since Random.nextInt(0) throws IllegalArgumentException.
        random = jumlahsoalrandom[rand.nextInt(jumlahsoalrandom.length)];

        txtSoal = this.findViewById(R.id.soal);
        txtSoal.setText(soalGanda[random]);

        txtJudul = this.findViewById(R.id.txtJudul);
        txtJudul.setText(namaSoal);

        txtNoSoal = findViewById(R.id.txtNoSoal);
        txtNoSoal.setText(String.valueOf(i + 1) + ". ");

        btnA = findViewById(R.id.buttonA);
        btnB = findViewById(R.id.buttonB);
        btnC = findViewById(R.id.buttonC);
        btnD = findViewById(R.id.buttonD);

        btnA.setText(jawabanA[random]);
        btnB.setText(jawabanB[random]);
        btnC.setText(jawabanC[random]);
        btnD.setText(jawabanD[random]);

        btnA.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The option text itself, not a letter, is what panggilHalaman compares with the
                // correct answer.
                btnClick  = jawabanA[random];
                panggilHalaman();

            }
        });

        btnB.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                btnClick = jawabanB[random];
                panggilHalaman();

            }
        });

        btnC.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                btnClick = jawabanC[random];
                panggilHalaman();
            }
        });

        btnD.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                btnClick = jawabanD[random];
                panggilHalaman();

            }
        });

        db =new DBAdapter(this);
        db.open();
        Cursor ca = db.getSetting(2L);
        // Column 2 of the setting row with id 2 becomes the sound flag.
        iSound = ca.getInt(2);
        db.close();

    }

    /**
     * Scores the answer in btnClick against the current question. While i is below jumlahSoal, a
     * correct answer or a wrong answer with lives left advances to a new question. Once i equals
     * jumlahSoal, the next answer is scored and the round ends. Running out of lives ends it
     * sooner.
     */
    private void panggilHalaman(){

        if(i< jumlahSoal) {

            // String equality, so the correct answer must match one option's text exactly.
            if(jawabanGanda[random].equals(btnClick)){
                customToast();

                nilai = nilai + 5;
                i++;
                Random rand = new Random();
                random = jumlahsoalrandom[rand.nextInt(jumlahsoalrandom.length)];
                txtSoal.setText(soalGanda[random]);
                txtNoSoal.setText(String.valueOf(i + 1) + ". ");
                btnA.setText(jawabanA[random]);
                btnB.setText(jawabanB[random]);
                btnC.setText(jawabanC[random]);
                btnD.setText(jawabanD[random]);

                if(iSound==0) {
                    loadClip(R.raw.scored);
                    play();
                }
            }else {

                // No lives left: this wrong answer ends the round without a penalty to nilai.
                if(nilaiNyawa==0){

                    if(iSound==0) {
                        loadClip(R.raw.fail);
                        play();
                    }

                    customToastSalah(jawabanGanda[random]);
                    // SoalSelesai receives the score as "nilai", the quiz title as "judul" and the
                    // quiz id as "id".
                    Intent intent = new Intent(getApplicationContext(), SoalSelesai.class);
                    intent.putExtra("nilai", nilai);
                    intent.putExtra("judul", namaSoal);
                    intent.putExtra("id", id);
                    startActivity(intent);
                    finish();
                    displayInterstitial();
                }else {
                    customToastSalah( jawabanGanda[random]);
                    // A wrong answer costs one life but still moves on to a new question.
                    nilaiNyawa = nilaiNyawa-1;
                    txtNyawa.setText(String.valueOf(nilaiNyawa));

                    if(iSound==0) {
                        loadClip(R.raw.fail);
                        play();
                    }

                    i++;
                    Random rand = new Random();
                    random = jumlahsoalrandom[rand.nextInt(jumlahsoalrandom.length)];
                    txtSoal.setText(soalGanda[random]);
                    txtNoSoal.setText(String.valueOf(i + 1) + ". ");
                    btnA.setText(jawabanA[random]);
                    btnB.setText(jawabanB[random]);
                    btnC.setText(jawabanC[random]);
                    btnD.setText(jawabanD[random]);
                }
            }

        }else {
            // Final answer once the counter has reached jumlahSoal: it is scored and announced,
            // and then the result screen opens either way.
            if (jawabanGanda[random].equals(btnClick)) {
                customToast();

                nilai = nilai + 5;

                if (iSound == 0) {
                    loadClip(R.raw.scored);
                    play();
                }
            } else  {

                    customToastSalah(jawabanGanda[random]);

                if(iSound==0) {
                    loadClip(R.raw.fail);
                    play();
                }
            }

            Intent intent = new Intent(getApplicationContext(), SoalSelesai.class);
            intent.putExtra("nilai", nilai);
            intent.putExtra("judul", namaSoal);
            intent.putExtra("id", id);
            startActivity(intent);
            finish();
            displayInterstitial();
        }
    }

    public void customToast(){

        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast, findViewById(R.id.toast_layout_root));

        // TextView saja
        TextView text = layout.findViewById(R.id.textView1);
        text.setText("Jawaban anda benar");

        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 10, 10);
        toast.setDuration(Toast.LENGTH_SHORT);

        // gunakan layout untuk toast saya
        toast.setView(layout);

        toast.show();
    }

    /**
     * The parameter is the correct answer text, shown under the wrong-answer message with a
     * different icon.
     */
    public void customToastSalah(String jawabanGanda){

        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast, findViewById(R.id.toast_layout_root));

        ImageView imageView = layout.findViewById(R.id.imageView1);
        imageView.setImageResource(R.drawable.emoticon_0x18);

        // TextView saja
        TextView text = layout.findViewById(R.id.textView1);
        text.setText("Jawaban anda salah \n" +
                "jawaban benar :\n" +
                ""+jawabanGanda);

        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 10, 10);
        toast.setDuration(Toast.LENGTH_SHORT);

        // gunakan layout untuk toast saya
        toast.setView(layout);

        toast.show();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Menu is consumed with no action. Other keys, such as volume, go on to the system.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Back asks for confirmation instead of closing, and returning true keeps the default
            // back handling from running.
            new AlertDialog.Builder(activity)
                    .setMessage("yakin ingin mengakhiri kuis?")
                    .setCancelable(false)
                    .setPositiveButton("ya", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Confirming leaves without opening SoalSelesai, so the score is not
                            // passed on.
                            finish();
                            displayInterstitial();

                        }
                    })
                    .setNegativeButton("Tidak", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Declining only closes the dialog, and the quiz continues where it
                            // was.
                            dialog.cancel();
                        }
                    }).show();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    // Load an audio clip into the MediaPlayer
    private void loadClip(int clipID) {

        try {
            // A new player is created for each clip, after the previous one is released. Any error
            // is shown in a dialog instead of crashing the screen.
            if (mp != null) {
                mp.release();
            }
            mp = MediaPlayer.create(Soal.this, clipID);
            mp.setOnCompletionListener(this);
        } catch(Throwable t) {
            goBlooey(t);
        }
    }

    private void goBlooey(Throwable t) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog
                .setTitle("Exception")
                .setMessage(t.toString())
                .setPositiveButton("OK", null)
                .show();
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // Called when a clip finishes playing; loadClip registers this activity as the listener on
        // each new player.
        stop();
    }

    private void play() {
        // mp is null when the clip could not be loaded, and then nothing plays.
        if (mp != null) {
            mp.start();
        }
    }

    private void stop() {
        // Only reached from onCompletion, which fires on a player loadClip created, so mp is set
        // here.
        mp.stop();
    }

    /**
     * The ad load started in onCreate may not have finished yet; in that case nothing is shown.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

}
