import java.util.Random;

public class Die {
    private Random random = new Random();

    /**
     * Rolls this six-sided die and returns the face it lands on, from 1 to 6.
     */
    public int roll() {
        return random.nextInt(6) + 1;
    }
}
