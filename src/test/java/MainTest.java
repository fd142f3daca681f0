/*
 * Runs Main's text game end to end by swapping System.in and System.out, feeding it scripted
 * choice lines and checking the captured transcript. The first play overload builds an input
 * stream that hands over one line per read, runs Main.main, restores both streams even on failure,
 * and normalizes line separators. The tests cover quitting, rolling, robbing, several choices on
 * one line, unknown numbers, non-numeric input and playing on to 21.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.InputMismatchException;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import org.junit.Test;

public class MainTest {
    /** Plays a whole game through Main, answering each prompt with the next line. */
    private static String play(Iterator<String> lines) throws Exception {
        // Hand over one line per read, as a terminal does.
        InputStream in = new InputStream() {
            // Only the bulk read is served; anything reading one byte at a time fails here.
            public int read() {
                throw new UnsupportedOperationException();
            }

            public int read(byte[] b, int off, int len) {
                // Returning -1 once the lines run out tells Main's reader the input has ended.
                if (!lines.hasNext())
                    return -1;
                // The whole line is copied at once, so it must fit within the caller's len bytes.
                byte[] line = (lines.next() + "\n").getBytes();
                System.arraycopy(line, 0, b, off, line.length);
                return line.length;
            }
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream oldIn = System.in;
        PrintStream oldOut = System.out;
        System.setIn(in);
        System.setOut(new PrintStream(out, true));
        try {
            Main.main(new String[0]);
        } finally {
            System.setIn(oldIn);
            System.setOut(oldOut);
        }
        // Converting platform separators lets every assertion use plain \n on any system.
        return out.toString().replace(System.lineSeparator(), "\n");
    }

    private static String play(String... lines) throws Exception {
        return play(Arrays.asList(lines).iterator());
    }

    private static int rolled(String output) {
        Matcher m = Pattern.compile("You rolled (\\d+)!").matcher(output);
        // Passing the output as the message shows the full transcript if no roll was printed.
        assertTrue(output, m.find());
        return Integer.parseInt(m.group(1));
    }

    @Test
    public void quitEndsTheGameWithoutAWinner() throws Exception {
        String output = play("0");
        assertTrue(output, output.contains("Objective: To reach 21 first."));
        assertTrue(output, output.endsWith("Thanks for playing!\n"));
        assertFalse(output, output.contains("winner"));
    }

    @Test
    public void rollAddsTwoDiceToThePlayersScore() throws Exception {
        String output = play("1", "0");
        int roll = rolled(output);
        assertTrue(output, roll >= 2 && roll <= 12);
        assertTrue(output, output.contains("!\n\nPlayer 1: " + roll + "   |   Player 2: 0\n"));
    }

    @Test
    public void robTakesTheOtherPlayersPoints() throws Exception {
        String output = play("1", "2", "0");
        // Player 1 rolls, then choice 2 leaves Player 1 at 0 and Player 2 holding that roll.
        assertTrue(output, output.contains("Choice: \nPlayer 1: 0   |   Player 2: " + rolled(output) + "\n"));
    }

    @Test
    public void choicesTypedOnOneLineAreAllPlayed() throws Exception {
        String output = play("1 2 0");
        assertTrue(output, output.contains("Choice: \nPlayer 1: 0   |   Player 2: " + rolled(output) + "\n"));
        assertTrue(output, output.endsWith("Thanks for playing!\n"));
    }

    @Test
    public void otherNumberChangesNothingAndPassesTheTurn() throws Exception {
        String output = play("5", "0");
        assertTrue(output, output.contains("Choice: \nPlayer 1: 0   |   Player 2: 0\nTurn: Player 2"));
    }

    @Test
    public void nonNumericChoiceEndsTheGameWithAnException() {
        assertThrows(InputMismatchException.class, () -> play("x"));
    }

    @Test(timeout = 60000)
    public void rollingOnReachesExactly21AndResetsOvershoots() throws Exception {
        // An endless supply of "1" ends only when someone wins, and the timeout bounds the run.
        String output = play(Stream.generate(() -> "1").iterator());
        assertTrue(output, output.matches("(?s).*Player [12] is the winner!!\nThanks for playing!\n"));
        // This pattern matches any displayed score of 21 or more, so the scoreboard must never
        // show one, not even the winning total.
        assertFalse(output, Pattern.compile("Player \\d: (2[1-9]|[3-9]\\d|\\d{3,})").matcher(output).find());
    }
}
