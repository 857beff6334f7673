/*
 * Runs a one-player tic-tac-toe game in which the user plays O against the computer's X on a 3x3
 * grid of image buttons. A cell click writes 5 into the numeric board ar and then checks for a
 * player win. If there is none, movepc places one X and pc_win checks for a computer win, and
 * either result opens Last1 with the player's name and an outcome text. Empty cells hold 2 and the
 * computer's cells hold 3, so each win or threat check multiplies a line's three cells and
 * compares the product against one fixed number. The arrays ar and b describe the same board and
 * must always change together, while counter counts player moves for the draw test. The home and
 * back actions load an interstitial ad and return to MainActivity.
 */
package rajat.androidprojects.games.tictactoe;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

/**
 * Holds the board twice, as numbers in ar and as buttons in b; the line checks read only ar, while
 * the player can act only through enabled buttons, so every move updates both.
 */
public class Game1 extends AppCompatActivity {
    private String
            TAG = Game1.class.getSimpleName();
    /**
     * Result of the last player_win call, 1 for a win and 0 otherwise; draw_check reads it so that
     * a winning O is not also announced as a draw.
     */
    int playerwin=0;
    /**
     * Result of the last pc_win call, set in each cell handler after the computer's reply.
     */
    int pcwin=0;
    /**
     * Of these, only counter is changed by the moves, and it counts player moves alone; the player
     * moves first, so the fifth O fills the ninth cell.
     */
    int flag=0,draw=0,counter=0;
    /**
     * The cell drawn by move_random's rejection loops; as fields they keep the last pick between
     * calls.
     */
    int moveRow,moveCol;
    Bundle bundle;
    TextView txt9;
    Button btnhome,btnreload;
    String player1;
    /**
     * A new ad object is made on each home or back press; showInterstitial reads this field when
     * the ad finishes loading.
     */
    InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    int[][] count= new int[3][3];
    int[][] ar= new int[3][3];//board: 2 = empty, 3 = computer (X), 5 = player (O)
    /**
     * Each button is laid out so that b[r][c] shows cell ar[r][c]; onCreate binds them row by row
     * from the layout ids.
     */
    ImageButton[][] b =new ImageButton[3][3];
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game1);
        btnhome=findViewById(R.id.button40);
        btnreload=findViewById(R.id.button50);
        // The player's name is read from the launching Intent's extras under the key P1 and passed
        // on to Last1 under the same key.
        bundle=getIntent().getExtras();
        txt9=findViewById(R.id.textView90);
        player1=bundle.getString("P1");
        txt9.setText(player1);
        b[0][0]=findViewById(R.id.imageButton0);
        b[0][1]=findViewById(R.id.imageButton20);
        b[0][2]=findViewById(R.id.imageButton30);
        b[1][0]=findViewById(R.id.imageButton40);
        b[1][1]=findViewById(R.id.imageButton50);
        b[1][2]=findViewById(R.id.imageButton60);
        b[2][0]=findViewById(R.id.imageButton70);
        b[2][1]=findViewById(R.id.imageButton80);
        b[2][2]=findViewById(R.id.imageButton90);
        // Every cell starts at 2, the empty code. With 3 and 5 as the two marks, the product of a
        // line shows its contents without checking cells one at a time.
        for(int i=0;i<3;i++) {
            for (int j = 0; j < 3; j++) {
                count[i][j]=2;
                ar[i][j]=2;
            }
        }
        // Each of the nine cell handlers plays the same turn: mark O, check the player, let the
        // computer answer and check it, then lock the cell and test for a draw. They differ only
        // in the cell used and in whether a Won! toast is shown.
        b[0][0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once played, a button is disabled, so this guard keeps a cell from having 5
                // written into it again.
                if(b[0][0].isEnabled())
                {
                    // 5 marks the player in ar, and the o drawable is its on-screen form; both are
                    // set together.
                    ar[0][0]=5;
                    b[0][0].setBackgroundResource(R.drawable.o);
                    counter++;
                    // The player is checked before the computer moves, so a winning O ends the
                    // turn and the computer never answers it.
                    playerwin=player_win();
                    if (playerwin == 1) {
                        // Last1 receives the name under P1 and the result text under Win; no toast
                        // is shown on a win for this cell.
                        Intent intent = new Intent(getApplicationContext(), Last1.class);
                        intent.putExtra("P1",player1);
                        intent.putExtra("Win", "Won!");
                        startActivity(intent);
                    } else {
                        // movepc places at most one X, in both ar and b, before pc_win reads the
                        // board.
                        movepc();
                        pcwin = pc_win();
                        if (pcwin == 1) {
                            Intent intent = new Intent(getApplicationContext(), Last1.class);
                            intent.putExtra("P1",player1);
                            intent.putExtra("Win", "Lost!");
                            Toast.makeText(getApplicationContext(), player1+" Lost!", Toast.LENGTH_SHORT).show();
                            startActivity(intent);
                        }
                    }
                }
                // This runs whether or not anyone won, so the cell cannot be clicked again.
                b[0][0].setEnabled(false);
                // This is checked last, so counter already includes this turn's O; see draw_check
                // for the five-move rule.
                draw_check();
            }
        });
        // The same turn as the [0][0] handler, for cell [0][1], again without a Won! toast.
        b[0][1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(b[0][1].isEnabled())
                {
                    ar[0][1]=5;
                    b[0][1].setBackgroundResource(R.drawable.o);
                    counter++;
                    playerwin=player_win();
                    if (playerwin == 1) {
                        Intent intent = new Intent(getApplicationContext(), Last1.class);
                        intent.putExtra("P1",player1);
                        intent.putExtra("Win", "Won!");
                        startActivity(intent);
                    } else {
                        movepc();
                        pcwin = pc_win();
                        if (pcwin == 1) {
                            Intent intent = new Intent(getApplicationContext(), Last1.class);
                            intent.putExtra("P1",player1);
                            intent.putExtra("Win", "Lost!");
                            Toast.makeText(getApplicationContext(), player1+" Lost!", Toast.LENGTH_SHORT).show();
                            startActivity(intent);
                        }
                    }
                }
                b[0][1].setEnabled(false);
                draw_check();
            }
        });
        // The same turn for cell [0][2], without a Won! toast.
        b[0][2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(b[0][2].isEnabled())
                {
                    ar[0][2]=5;
                    b[0][2].setBackgroundResource(R.drawable.o);
                    counter++;
                    playerwin=player_win();
                    if (playerwin == 1) {
                        Intent intent = new Intent(getApplicationContext(), Last1.class);
                        intent.putExtra("P1",player1);
                        intent.putExtra("Win", "Won!");
                        startActivity(intent);
                    } else {
                        movepc();
                        pcwin = pc_win();
                        if (pcwin == 1) {
                            Intent intent = new Intent(getApplicationContext(), Last1.class);
                            intent.putExtra("P1",player1);
                            intent.putExtra("Win", "Lost!");
                            Toast.makeText(getApplicationContext(), player1+" Lost!", Toast.LENGTH_SHORT).show();
                            startActivity(intent);
                        }
                    }
                }
                b[0][2].setEnabled(false);
                draw_check();
            }
        });
        // The same turn for cell [1][0]; here a Won! toast is shown before Last1 starts.
        b[1][0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(b[1][0].isEnabled())
                {
                    ar[1][0]=5;
                    b[1][0].setBackgroundResource(R.drawable.o);
                    counter++;
                    playerwin=player_win();
                    if (playerwin == 1) {
                        Toast.makeText(getApplicationContext(), player1+" Won!", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getApplicationContext(), Last1.class);
                        intent.putExtra("P1",player1);
                        intent.putExtra("Win", "Won!");
                        startActivity(intent);
                    } else {
                        movepc();
                        pcwin = pc_win();
                        if (pcwin == 1) {
                            Intent intent = new Intent(getApplicationContext(), Last1.class);
                            intent.putExtra("P1",player1);
                            intent.putExtra("Win", "Lost!");
                            Toast.makeText(getApplicationContext(), player1+" Lost!", Toast.LENGTH_SHORT).show();
                            startActivity(intent);
                        }
                    }
                }
                b[1][0].setEnabled(false);
                draw_check();
            }
        });
        // The same turn for the centre cell [1][1]. Once the player holds the centre, move_random
        // can no longer take it and picks a corner or an edge instead.
        b[1][1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(b[1][1].isEnabled())
                {
                    ar[1][1]=5;
                    b[1][1].setBackgroundResource(R.drawable.o);
                    counter++;
                    playerwin=player_win();
                    if (playerwin == 1) {
                        Toast.makeText(getApplicationContext(), player1+" Won!", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getApplicationContext(), Last1.class);
                        intent.putExtra("P1",player1);
                        intent.putExtra("Win", "Won!");
                        startActivity(intent);
                    } else {
                        movepc();
                        pcwin = pc_win();
                        if (pcwin == 1) {
                            Intent intent = new Intent(getApplicationContext(), Last1.class);
                            intent.putExtra("P1",player1);
                            intent.putExtra("Win", "Lost!");
                            Toast.makeText(getApplicationContext(), player1+" Lost!", Toast.LENGTH_SHORT).show();
                            startActivity(intent);
                        }
                    }
                }
                b[1][1].setEnabled(false);
                draw_check();
            }
        });
        // The same turn for cell [1][2], with a Won! toast on a player win.
        b[1][2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(b[1][2].isEnabled())
                {
                    ar[1][2]=5;
                    b[1][2].setBackgroundResource(R.drawable.o);
                    counter++;
                    playerwin=player_win();
                    if (playerwin == 1) {
                        Intent intent = new Intent(getApplicationContext(), Last1.class);
                        intent.putExtra("P1",player1);
                        Toast.makeText(getApplicationContext(),player1+" Won!", Toast.LENGTH_SHORT).show();
                        intent.putExtra("Win", "Won!");
                        startActivity(intent);
                    } else {
                        movepc();
                        pcwin = pc_win();
                        if (pcwin == 1) {
                            Intent intent = new Intent(getApplicationContext(), Last1.class);
                            intent.putExtra("P1",player1);
                            intent.putExtra("Win", "Lost!");
                            Toast.makeText(getApplicationContext(), player1+" Lost!", Toast.LENGTH_SHORT).show();
                            startActivity(intent);
                        }
                    }
                }
                b[1][2].setEnabled(false);
                draw_check();
            }
        });
        // The same turn for cell [2][0], with a Won! toast on a player win.
        b[2][0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(b[2][0].isEnabled())
                {
                    ar[2][0]=5;
                    b[2][0].setBackgroundResource(R.drawable.o);
                    counter++;
                    playerwin=player_win();
                    if (playerwin == 1) {
                        Intent intent = new Intent(getApplicationContext(), Last1.class);
                        intent.putExtra("P1",player1);
                        Toast.makeText(getApplicationContext(), player1+" Won!", Toast.LENGTH_SHORT).show();
                        intent.putExtra("Win", "Won!");
                        startActivity(intent);
                    } else {
                        movepc();
                        pcwin = pc_win();
                        if (pcwin == 1) {
                            Intent intent = new Intent(getApplicationContext(), Last1.class);
                            intent.putExtra("P1",player1);
                            intent.putExtra("Win", "Lost!");
                            Toast.makeText(getApplicationContext(), player1+" Lost!", Toast.LENGTH_SHORT).show();
                            startActivity(intent);
                        }
                    }
                }
                b[2][0].setEnabled(false);
                draw_check();
            }
        });
        // The same turn for cell [2][1], with a Won! toast on a player win.
        b[2][1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(b[2][1].isEnabled())
                {
                    ar[2][1]=5;
                    b[2][1].setBackgroundResource(R.drawable.o);
                    counter++;
                    playerwin=player_win();
                    if (playerwin == 1) {
                        Intent intent = new Intent(getApplicationContext(), Last1.class);
                        intent.putExtra("P1",player1);
                        Toast.makeText(getApplicationContext(), player1+" Won!", Toast.LENGTH_SHORT).show();
                        intent.putExtra("Win", "Won!");
                        startActivity(intent);
                    } else {
                        movepc();
                        pcwin = pc_win();
                        if (pcwin == 1) {
                            Intent intent = new Intent(getApplicationContext(), Last1.class);
                            intent.putExtra("P1",player1);
                            intent.putExtra("Win", "Lost!");
                            Toast.makeText(getApplicationContext(), player1+" Lost!", Toast.LENGTH_SHORT).show();
                            startActivity(intent);
                        }
                    }
                }
                b[2][1].setEnabled(false);
                draw_check();
            }
        });
        // The same turn for cell [2][2], with a Won! toast on a player win.
        b[2][2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(b[2][2].isEnabled())
                {
                    ar[2][2]=5;
                    b[2][2].setBackgroundResource(R.drawable.o);
                    counter++;
                    playerwin=player_win();
                    if (playerwin == 1) {
                        Intent intent = new Intent(getApplicationContext(), Last1.class);
                        intent.putExtra("P1",player1);
                        intent.putExtra("Win", "Won!");
                        Toast.makeText(getApplicationContext(), player1+" Won!", Toast.LENGTH_SHORT).show();
                        startActivity(intent);
                    } else {
                        movepc();
                        pcwin = pc_win();
                        if (pcwin == 1) {
                            Intent intent = new Intent(getApplicationContext(), Last1.class);
                            intent.putExtra("P1",player1);
                            Toast.makeText(getApplicationContext(), player1+" Lost!", Toast.LENGTH_SHORT).show();
                            intent.putExtra("Win", "Lost!");
                            startActivity(intent);
                        }
                    }
                }
                b[2][2].setEnabled(false);
                draw_check();
            }
        });
        // recreate() rebuilds the activity, and onCreate sets every cell of ar back to 2 with
        // fresh buttons from the layout.
        btnreload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recreate();
            }
        });
        // Requests a full-screen ad and goes back to MainActivity; the ad appears only if it
        // loads, through the listener below.
        btnhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInterstitialAd = new InterstitialAd(getApplicationContext());
                mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
                // onAdLoaded hands off to showInterstitial, which shows the ad only when isLoaded
                // reports true.
                mInterstitialAd.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        showInterstitial();
                    }
                });
                // The thread only sleeps for two seconds on its own; start() returns at once, so
                // MainActivity is launched without waiting for it.
                Thread t = new Thread() {
                    public void run() {
                        try {
                            sleep(2000);
                        } catch (Exception e) {
                        }
                    }
                };
                t.start();
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
            }
        });
    }
    /**
     * Returns 1 when any column, row or diagonal holds three player marks, else 0. Only 5*5*5
     * gives 125, because a factor of 2 or 3 can never be part of 125. Example: a column of 5, 5, 2
     * gives 50, so it is not a win.
     */
    public int player_win(){
        int row=0;
        int col=0;
        int flag=0;
        // Column scan: row stays 0 and col walks from 0 to 2, so each pass multiplies ar[0][col],
        // ar[1][col] and ar[2][col].
        for(int i=0;i<3;i++) {
            if (flag == 0 && ar[row][col] * ar[row + 1][col] * ar[row + 2][col] == 125) {
                flag = 1;
                break;
            }
            col++;
        }
        // Row scan: col is reset to 0, while row, still 0 from the column loop, walks from 0 to 2.
        col = 0;
        for(int i=0;i<3;i++) {
            if (flag == 0 && ar[row][col] * ar[row][col + 1] * ar[row][col + 2] == 125) {
                flag = 1;
                break;
            }
            row++;
        }
        row=0;col=0;
        // Main diagonal, from [0][0] through [1][1] to [2][2].
        if (flag == 0 && ar[row][col] * ar[row + 1][col + 1] * ar[row + 2][col + 2] == 125) {
            flag = 1;
        }
        row=0;col=0;
        // Anti-diagonal, from [0][2] through [1][1] to [2][0].
        if (flag == 0 && ar[row][col+2] * ar[row + 1][col + 1] * ar[row + 2][col] == 125) {
            flag = 1;
        }
        if(flag==1){
            return 1;
        }
        return 0;
    }
    /**
     * The same scan as player_win, but for computer marks: only 3*3*3 makes 27. Example: a row of
     * 3, 3, 5 gives 45, so it is no win.
     */
    public int pc_win(){
        int row=0;
        int col=0;
        int flag=0;
        for(int i=0;i<3;i++) {
            if (flag == 0 && ar[row][col] * ar[row + 1][col] * ar[row + 2][col] == 27) {
                flag = 1;
                break;
            }
            col++;
        }
        col = 0;
        for(int i=0;i<3;i++) {
            if (flag == 0 && ar[row][col] * ar[row][col + 1] * ar[row][col + 2] == 27) {
                flag = 1;
                break;
            }
            row++;
        }
        row=0;col=0;
        if (flag == 0 && ar[row][col] * ar[row + 1][col + 1] * ar[row + 2][col + 2] == 27) {
            flag = 1;
        }
        row=0;col=0;
        if (flag == 0 && ar[row][col+2] * ar[row + 1][col + 1] * ar[row + 2][col] == 27) {
            flag = 1;
        }
        if(flag==1){
            return 1;
        }
        return 0;
    }
    //blocks a line in which the player already holds two cells
    public int winp(){
        int row=0;
        int col=0;
        // right is the column on the anti-diagonal; it counts down 2, 1, 0 while j counts up,
        // giving the cells [0][2], [1][1] and [2][0].
        int right=2;
        int flag=0;
        for(int i=0;i<3;i++) {//columns
            // 50 factors only as 2*5*5, so the line holds two player marks and one empty cell, and
            // that empty cell is the one to block. Example: a column of 5, 2, 5 gives 50, and the
            // X goes into the middle row.
            if (flag == 0 && ar[row][col] * ar[row + 1][col] * ar[row + 2][col] == 50) {
                // Finds the single cell still at 2, writes the X into ar and b, and sets flag. The
                // flag==0 guards then skip all later scans, so each call places at most one X.
                for (int j = 0; j < 3; j++) {
                    if (ar[j][col] == 2) {
                        ar[j][col] = 3;
                        b[j][col].setBackgroundResource(R.drawable.x);
                        b[j][col].setEnabled(false);
                        flag = 1;
                        break;
                    }
                }
            }
            col++;
        }
        col=0;
        for(int i=0;i<3;i++) {//rows
            // Row scan with row walking from 0 to 2; the column loop left row at 0.
            if (flag == 0 && ar[row][col] * ar[row][col + 1] * ar[row][col + 2] == 50) {
                for (int j = 0; j < 3; j++) {
                    if (ar[row][j] == 2) {
                        b[row][j].setBackgroundResource(R.drawable.x);
                        b[row][j].setEnabled(false);
                        ar[row][j] = 3;
                        flag = 1;
                        break;
                    }
                }
            }
            row++;
        }
        row=0;col=0;
        // On the main diagonal, the empty cell is at ar[j][j].
        if (flag == 0 && ar[row][col] * ar[row + 1][col + 1] * ar[row + 2][col + 2] == 50) {
            for (int j = 0; j < 3; j++) {
                if (ar[j][j] == 2) {
                    ar[j][j] = 3;
                    flag=1;
                    b[j][j].setBackgroundResource(R.drawable.x);
                    b[j][j].setEnabled(false);
                    break;
                }
            }
        }
        row=0;col=0;
        if (flag == 0 && ar[row][col+2] * ar[row + 1][col + 1] * ar[row + 2][col] == 50) {//right to left diagonal
            for (int j = 0; j < 3; j++,right--) {
                if (ar[j][right] == 2) {
                    ar[j][right] = 3;
                    flag=1;
                    b[j][right].setBackgroundResource(R.drawable.x);
                    b[j][right].setEnabled(false);
                    break;
                }
            }
        }
        // A return of 1 tells movepc that a block was made, so no random move follows.
        if(flag==1){
            return 1;
        }
        return 0;
    }
    //completes a line in which the computer already holds two cells
    public int winc(){
        int row=0;
        int col=0;
        // The same anti-diagonal column counter as in winp, counting 2, 1, 0.
        int right=2;
        int flag=0;
        for(int i=0;i<3;i++) {//columns
            // 18 factors only as 2*3*3, so the line holds two computer marks and one empty cell.
            // Filling that cell completes the line, and pc_win then sees 27. Example: a row of 3,
            // 2, 3 gives 18, and the X goes into its middle.
            if (flag == 0 && ar[row][col] * ar[row + 1][col] * ar[row + 2][col] == 18) {
                for (int j = 0; j < 3; j++) {
                    if (ar[j][col] == 2) {
                        ar[j][col] = 3;
                        flag=1;
                        b[j][col].setBackgroundResource(R.drawable.x);
                        b[j][col].setEnabled(false);
                        break;
                    }
                }
            }
            col++;
        }
        col=0;
        for(int i=0;i<3;i++) {//rows
            // Row scan; row starts at 0 because the column loop changes only col.
            if (flag == 0 && ar[row][col] * ar[row][col + 1] * ar[row][col + 2] == 18) {
                for (int j = 0; j < 3; j++) {
                    if (ar[row][j] == 2) {
                        ar[row][j] = 3;
                        flag=1;
                        b[row][j].setBackgroundResource(R.drawable.x);
                        b[row][j].setEnabled(false);
                        break;
                    }
                }
            }
            row++;
        }
        row=0;col=0;
        if (flag == 0 && ar[row][col] * ar[row + 1][col + 1] * ar[row + 2][col + 2] == 18) {
            for (int j = 0; j < 3; j++) {
                if (ar[j][j] == 2) {
                    ar[j][j] = 3;
                    flag=1;
                    b[j][j].setBackgroundResource(R.drawable.x);
                    b[j][j].setEnabled(false);
                    break;
                }
            }
        }
        row=0;col=0;
        if (flag == 0 && ar[row][col+2] * ar[row + 1][col + 1] * ar[row + 2][col] == 18) {//right to left diagonal
            for (int j = 0; j < 3; j++,right--) {
                if (ar[j][right] == 2) {
                    ar[j][right] = 3;
                    b[j][right].setBackgroundResource(R.drawable.x);
                    b[j][right].setEnabled(false);
                    flag=1;
                    break;
                }
            }
        }
        // A return of 1 tells movepc the winning X is already placed, so both the block and the
        // random move are skipped.
        if(flag==1){
            return 1;
        }
        return 0;
    }
    /**
     * Places one X when neither winc nor winp moved and a cell is empty. It leaves ar and the
     * button for that cell in the same state, with the button disabled.
     */
    public void move_random(){
        Random rn=new Random();
        if(ar[1][1]==2)//check whether center is empty or not
        {
            ar[1][1]=3;
            b[1][1].setBackgroundResource(R.drawable.x);
            b[1][1].setEnabled(false);
        }
        else {
            // Corners are considered only once the centre is taken; if any corner is still 2, the
            // else branch below takes one.
            if(ar[0][0]!=2 && ar[0][2]!=2 && ar[2][2]!=2 && ar[2][0]!=2 )
            {
                //all corners taken: pick an empty edge cell
                if(ar[1][0]==2 || ar[0][1]==2 || ar[1][2]==2 || ar[2][1]==2 ) {
                    // Draws random cells until one is an empty edge, rejecting occupied cells, the
                    // centre and the four corners. The check just above ensures an empty edge
                    // exists, so the loop ends.
                    do {
                        // nextInt(3) already yields 0 to 2, and the % 3 leaves that range
                        // unchanged.
                        moveRow = rn.nextInt(3) % 3;
                        moveCol = rn.nextInt(3) % 3;
                    } while (ar[moveRow][moveCol]==3 ||ar[moveRow][moveCol]==5 || moveRow==1 && moveCol==1 || moveRow==0 && moveCol==2 || moveRow==0 && moveCol==0 || moveRow==2 && moveCol==0 || moveRow==2 && moveCol==2);
                    // The X goes only to the edge just chosen. On a full board nothing is written.
                    ar[moveRow][moveCol] = 3;
                    b[moveRow][moveCol].setBackgroundResource(R.drawable.x);
                    b[moveRow][moveCol].setEnabled(false);
                }
            }
            else{
                //pick an empty corner cell
                do {
                    // Rejects occupied cells and any cell in the middle row or middle column,
                    // which leaves only the corners. This branch runs only when some corner is
                    // still 2, so the loop ends.
                    moveRow = rn.nextInt(3)%3;
                    moveCol = rn.nextInt(3)%3;
                } while (ar[moveRow][moveCol]==3 ||ar[moveRow][moveCol]==5 || moveRow==1 || moveCol==1);
                ar[moveRow][moveCol] = 3;
                b[moveRow][moveCol].setBackgroundResource(R.drawable.x);
                b[moveRow][moveCol].setEnabled(false);
            }
        }
    }
    /**
     * When the counter reaches five and the player has not won, a draw is announced and the
     * activity is rebuilt.
     */
    public void draw_check(){
        // Players alternate with the player first, O X O X O X O X O, so five player moves mean
        // all nine cells are filled. The playerwin test keeps a winning fifth O from also being
        // reported as a draw.
        if(counter>=5 && playerwin==0){
            Toast.makeText(getApplicationContext(),"Draw!", Toast.LENGTH_SHORT).show();
            // recreate() starts a fresh game with every cell empty.
            recreate();
        }
    }
    /**
     * Tries moves in priority order. winc completes a computer line first, winp blocks a player
     * line only if there was no win to take, and move_random runs only when neither placed an X.
     * Each call therefore places at most one X, and places none on a full board.
     */
    public void movepc(){
        int flagwinc=winc();
        int flagwinp;
        if(flagwinc==0){
            flagwinp=winp();
            if(flagwinp==0)
                move_random();
        }
    }
    @Override
    public void onBackPressed() {
        // Loads an interstitial the same way the home button does, then asks before leaving.
        // super.onBackPressed is not called, so pressing back does not by itself close this
        // screen.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                showInterstitial();
            }
        });
        Thread t = new Thread() {
            public void run() {
                try {
                    sleep(2000);
                } catch (Exception e) {}
            }
        };
        t.start();
        // The No button has no listener and just closes the dialog; Yes starts MainActivity, but
        // only on Jelly Bean or later.
        new AlertDialog.Builder(this)
                .setTitle("Really Exit?")
                .setMessage("Are you sure you want to exit?")
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(intent);
                        }
                    }
                }).create().show();
    }
    /**
     * Reached from onAdLoaded; the isLoaded check skips show() when the ad is not ready.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
