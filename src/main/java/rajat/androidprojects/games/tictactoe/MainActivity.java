/*
 * Collects the player's name and starts a game. A tap on the button reads whatever the text field
 * holds at that moment and passes it to Game1 as the extra P1. The name is not checked, so an
 * empty field passes an empty string.
 */
package rajat.androidprojects.games.tictactoe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * The launcher screen: the player types a name and starts a game against the computer. Game1
 * reads the name from the extra "P1".
 */
public class MainActivity extends AppCompatActivity {
    EditText edt1;
    Button btnplay;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        edt1=findViewById(R.id.editText);
        btnplay=findViewById(R.id.button);
        btnplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Game1.class);
                // The text is read inside the click handler rather than in onCreate, so edits made
                // after the screen opened are the ones Game1 receives.
                intent.putExtra("P1",edt1.getText().toString());
                startActivity(intent);
            }
        });
    }
}
