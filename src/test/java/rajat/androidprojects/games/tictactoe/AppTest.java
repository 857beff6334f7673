/*
 * Drives the game screens through Robolectric. Each test builds Game1 with the player name Ann,
 * taps the buttons in b, and reads back the board array ar, where 2 marks an empty cell, 5 the
 * player's O and 3 the computer's X. Started activities are read from the shadow only after the
 * main looper has been idled, so that queued work has run. The later tests set up a board by hand
 * and then call player_win, pc_win, winp, movepc and move_random directly, which pins down the
 * computer's rules without depending on how its random choices fall.
 */
package rajat.androidprojects.games.tictactoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** One test a job of JOBS.md, then the rules that the computer's moves rest on. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Set by game() and read again by assertRebuilt, which needs the controller because a rebuild
     * leaves a different activity inside it.
     */
    private ActivityController<Game1> controller;

    private Game1 game() {
        // setup takes the activity through creation and resume, so the board and its listeners
        // exist by the time this returns.
        controller = Robolectric.buildActivity(Game1.class, new Intent().putExtra("P1", "Ann")).setup();
        return controller.get();
    }

    private static void tap(Game1 g, int row, int col) {
        // The tap goes through the button's click listener, so the computer's answer is already on
        // the board when this returns.
        g.b[row][col].performClick();
    }

    /**
     * Counts the board cells holding value. On a fresh board, cells(g, 2) is 9.
     */
    private static int cells(Game1 g, int value) {
        int n = 0;
        for (int[] row : g.ar) {
            for (int cell : row) {
                if (cell == value) n++;
            }
        }
        return n;
    }

    private static Intent next(Activity activity, Class<?> expected) {
        shadowOf(Looper.getMainLooper()).idle();
        // If nothing was started, this is null and the next line fails. Otherwise the next line
        // checks which class was targeted.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * After a rebuild, the controller must hold a new Game1 with counter back at 0, all nine cells
     * empty and every button enabled again.
     */
    private void assertRebuilt(Game1 old) {
        shadowOf(Looper.getMainLooper()).idle();
        Game1 g = controller.get();
        assertNotSame(old, g);
        assertEquals(0, g.counter);
        assertEquals(9, cells(g, 2));
        for (int i = 0; i < 9; i++) assertTrue(g.b[i / 3][i % 3].isEnabled());
    }

    @Test
    public void startsFromLauncher() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.editText)).setText("Ann");
        main.findViewById(R.id.button).performClick();
        // The intent that MainActivity started is replayed into a new Game1, so the name arrives
        // through the real extra.
        Game1 g = Robolectric.buildActivity(Game1.class, next(main, Game1.class)).setup().get();
        assertEquals("Ann", ((TextView) g.findViewById(R.id.textView90)).getText().toString());
        assertEquals(9, cells(g, 2));
    }

    @Test
    public void moveAnswersWithOneXAndTakenCellPlacesNothing() {
        Game1 g = game();
        tap(g, 0, 0);
        assertEquals(5, g.ar[0][0]);
        assertFalse(g.b[0][0].isEnabled());
        assertEquals(1, cells(g, 3));
        // The computer answers a corner with the centre.
        assertEquals(3, g.ar[1][1]);
        // Tapping the computer's cell adds no O and no X, and counter stays at 1, so counter
        // counts only the player's accepted moves.
        tap(g, 1, 1);
        assertEquals(3, g.ar[1][1]);
        assertEquals(1, cells(g, 5));
        assertEquals(1, cells(g, 3));
        assertEquals(1, g.counter);
    }

    @Test
    public void winOpensLast1WithWon() {
        Game1 g = game();
        tap(g, 0, 0);
        tap(g, 2, 2);
        // (0,0) and (2,2) are O, so a corner X lands on (0,2) or (2,0). The branch picks the plan
        // for either case.
        if (g.ar[0][2] == 3) {
            // This O opens a row and a column at once. The test expects the computer to block the
            // column, so the tap that follows completes the row.
            tap(g, 2, 0);
            tap(g, 2, 1);
        } else {
            tap(g, 0, 2);
            tap(g, 0, 1);
        }
        Intent intent = next(g, Last1.class);
        assertEquals("Ann", intent.getStringExtra("P1"));
        assertEquals("Won!", intent.getStringExtra("Win"));
    }

    @Test
    public void lossShowsToastAndOpensLast1WithLost() {
        Game1 g = game();
        tap(g, 0, 1);
        tap(g, 0, 0);
        // X now holds the centre and (0,2), and this tap leaves (2,0) open, so the computer
        // completes the anti-diagonal and the player loses.
        tap(g, 2, 2);
        // The toast is the name, a space and the result, the same text Last1 shows.
        assertEquals("Ann Lost!", ShadowToast.getTextOfLatestToast());
        Intent intent = next(g, Last1.class);
        assertEquals("Ann", intent.getStringExtra("P1"));
        assertEquals("Lost!", intent.getStringExtra("Win"));
    }

    @Test
    public void fifthMoveIsADrawAndRebuildsTheBoard() {
        Game1 g = game();
        // The computer answers with the centre, (0,2), (1,0) and the corner (2,2), so the fifth O
        // fills the ninth cell with no line for either side.
        int[][] moves = {{0, 0}, {0, 1}, {2, 0}, {1, 2}, {2, 1}};
        for (int[] m : moves) tap(g, m[0], m[1]);
        assertEquals("Draw!", ShadowToast.getTextOfLatestToast());
        // A draw starts no activity; only the board is rebuilt.
        assertNull(shadowOf(g).getNextStartedActivity());
        assertRebuilt(g);
    }

    @Test
    public void reloadRebuildsTheBoard() {
        Game1 g = game();
        // A move made before the reload shows that the rebuild also clears a board that has been
        // played on.
        tap(g, 0, 0);
        g.findViewById(R.id.button50).performClick();
        assertRebuilt(g);
    }

    @Test
    public void homeOpensMainActivity() {
        Game1 g = game();
        g.findViewById(R.id.button40).performClick();
        next(g, MainActivity.class);
    }

    @Test
    public void backAsksToExitNoStaysYesOpensMainActivity() {
        Game1 g = game();
        g.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals("Really Exit?", title.getText().toString());
        // The negative button only closes the dialog and starts nothing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(g).getNextStartedActivity());
        // A second back press opens a fresh dialog, which is why it is fetched again as the latest
        // one.
        g.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(g, MainActivity.class);
    }

    @Test
    public void last1ShowsNameAndResult() {
        Intent intent = new Intent().putExtra("P1", "Ann").putExtra("Win", "Won!");
        Last1 last = Robolectric.buildActivity(Last1.class, intent).setup().get();
        assertEquals("Ann Won!", ((TextView) last.findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void eachKindOfLineWinsForItsOwner() {
        Game1 g = game();
        int[][][] lines = {{{0, 1}, {1, 1}, {2, 1}}, {{2, 0}, {2, 1}, {2, 2}},
                {{0, 0}, {1, 1}, {2, 2}}, {{0, 2}, {1, 1}, {2, 0}}};
        for (int[][] line : lines) {
            for (int owner : new int[] {5, 3}) {
                // Every case starts from an empty board, so only the three cells set here can form
                // a line.
                for (int[] row : g.ar) Arrays.fill(row, 2);
                for (int[] cell : line) g.ar[cell[0]][cell[1]] = owner;
                // Each method answers 1 or 0, and only the owner of the line scores it.
                assertEquals(owner == 5 ? 1 : 0, g.player_win());
                assertEquals(owner == 3 ? 1 : 0, g.pc_win());
            }
        }
    }

    @Test
    public void computerCompletesItsOwnLineBeforeBlocking() {
        Game1 g = game();
        // The player's top row is open at (0,2) and the computer's middle row at (1,2). Taking
        // (1,2) while leaving (0,2) empty shows that winning comes before blocking.
        g.ar[0][0] = 5;
        g.ar[0][1] = 5;
        g.ar[1][0] = 3;
        g.ar[1][1] = 3;
        g.movepc();
        assertEquals(3, g.ar[1][2]);
        assertEquals(2, g.ar[0][2]);
        assertEquals(3, cells(g, 3));
        // The chosen cell's button is disabled as well, so the player can no longer tap it.
        assertFalse(g.b[1][2].isEnabled());
    }

    @Test
    public void computerBlocksTwoOInEachKindOfLine() {
        Game1 g = game();
        // two O cells of a column, a row, the diagonal and the anti-diagonal, then the block
        int[][] cases = {{0, 1, 2, 1, 1, 1}, {2, 0, 2, 1, 2, 2}, {0, 0, 2, 2, 1, 1}, {0, 2, 1, 1, 2, 0}};
        for (int[] c : cases) {
            for (int[] row : g.ar) Arrays.fill(row, 2);
            g.ar[c[0]][c[1]] = 5;
            g.ar[c[2]][c[3]] = 5;
            // winp returns 1 once it has blocked, placing exactly one X on the gap.
            assertEquals(1, g.winp());
            assertEquals(3, g.ar[c[4]][c[5]]);
            assertEquals(1, cells(g, 3));
            assertFalse(g.b[c[4]][c[5]].isEnabled());
        }
    }

    @Test
    public void randomMoveTakesCentreThenCornerThenEdge() {
        Game1 g = game();
        g.move_random();
        // On a fresh board the centre is free, so it is taken first.
        assertEquals(3, g.ar[1][1]);
        // one X among the four corners (3 + 2 + 2 + 2) and never on an edge, however the dice fall;
        // then, with all corners taken, one X among the four edges
        for (int i = 0; i < 20; i++) {
            for (int[] row : g.ar) Arrays.fill(row, 2);
            g.ar[1][1] = 3;
            g.move_random();
            assertEquals(9, g.ar[0][0] + g.ar[0][2] + g.ar[2][0] + g.ar[2][2]);
        }
        // With every corner filled by O, only the edges remain free.
        g.ar[0][0] = g.ar[0][2] = g.ar[2][0] = g.ar[2][2] = 5;
        g.move_random();
        assertEquals(9, g.ar[0][1] + g.ar[1][0] + g.ar[1][2] + g.ar[2][1]);
        // a full board gets no X, not even on the cell chosen last
        for (int[] row : g.ar) Arrays.fill(row, 5);
        g.move_random();
        assertEquals(0, cells(g, 3));
    }
}
