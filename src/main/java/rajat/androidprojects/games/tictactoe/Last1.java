/*
 * Shows the game's outcome as a single line of text, built from two extras that Game1 puts on the
 * intent that starts this screen.
 */
package rajat.androidprojects.games.tictactoe;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * The result screen. Game1 hands on the player's name under "P1" and the result, "Won!" or
 * "Lost!", under "Win".
 */
public class Last1 extends AppCompatActivity {
    TextView txt1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_last1);
        Bundle bundle=getIntent().getExtras();
        txt1=findViewById(R.id.textView);
        // The name and the result are joined by one space, so P1 "Ann" with Win "Won!" gives "Ann
        // Won!". A missing extra shows as the word null, because getString gives null and string
        // concatenation prints it that way.
        txt1.setText(bundle.getString("P1")+" "+bundle.getString("Win"));
    }
}
