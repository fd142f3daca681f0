/**
 * Entry point; constructing Lab7 plays one full game.
 */
public class Main {
    public static void main(String[] args) throws InterruptedException {
        new Lab7();
    }
}
