/*
 * Runs a two-player console dice game where the first to reach exactly 21 wins. The constructor
 * plays the whole game: run prints the rules, then calls prompt and reset once per turn and flips
 * a shared turn flag. prompt reads a menu choice and passes it to executeDecision, which changes
 * the two score fields. reset then zeroes any score above 21, and the loop stops when a score
 * equals 21 or a player quits.
 */
import java.util.ArrayList;
import java.util.Scanner;

public class Lab7 {
    private int score1 = 0;
    private int score2 = 0;

    private Die die1 = new Die();
    private Die die2 = new Die();
    private Scanner scanner = new Scanner(System.in);

    /**
     * True means player 1 acts next; run flips it after each turn.
     */
    private boolean isPlayer1Turn = true;
    /**
     * Set only by choice 0 and checked by the loop condition.
     */
    private boolean isDone = false;

    /**
     * Blocks until the game ends, because the whole game runs inside construction.
     */
    public Lab7() throws InterruptedException {
        run();
    }

    private void run() throws InterruptedException {
        printDirections();
        // Ends only on an exact 21, because reset has already zeroed any score above 21 before
        // this check.
        while (score1 != 21 && score2 != 21 && !isDone) {
            prompt(isPlayer1Turn);
            reset(isPlayer1Turn);

            // The flag flips even after a quit, but the loop exits anyway.
            if (isPlayer1Turn)
                isPlayer1Turn = false;
            else
                isPlayer1Turn = true;
        }

        // After a quit with neither score at 21, no winner line prints.
        if (score1 == 21)
            System.out.println("Player 1 is the winner!!");
        else if (score2 == 21)
            System.out.println("Player 2 is the winner!!");

        System.out.println("Thanks for playing!");
    }

    public void prompt(boolean isPlayer1) {
        System.out.println("Player 1: " + score1 + "   |   Player 2: " + score2);

        if (isPlayer1) {
            System.out.println("Turn: Player 1");
            System.out.println("========================");
            System.out.println("0: Quit");
            System.out.println("1: Roll dice");
            System.out.println("2: Rob Player 2");
            System.out.print("Choice: ");
            executeDecision(true, scanner.nextInt());
        } else {
            System.out.println("Turn: Player 2");
            System.out.println("========================");
            System.out.println("0: Quit");
            System.out.println("1: Roll dice");
            System.out.println("2: Rob Player 1");
            System.out.print("Choice: ");
            executeDecision(false, scanner.nextInt());
        }

        System.out.println();
    }

    private void executeDecision(boolean isPlayer1, int choice) {
        // A choice other than 0, 1 or 2 matches no case, so the turn passes with the scores
        // unchanged.
        switch (choice) {
            case 0:
                isDone = true;
                break;
            case 1:
                int roll = die1.roll()+die2.roll();

                if (isPlayer1) {
                    score1 += roll;
                } else {
                    score2 += roll;
                }

                System.out.println("You rolled " + roll + "!");
                break;
            case 2:
                // Robbing moves the whole opposing score, so 15 robbing 10 gives 25, which reset
                // then sets to 0.
                if (isPlayer1) {
                    score1 += score2;
                    score2 = 0;
                } else {
                    score2 += score1;
                    score1 = 0;
                }
                break;
        }
    }

    public void reset(boolean isPlayer1) {
        // The over-21 check runs for both players every turn, so a robbed total above 21 clears at
        // once.
        if ((score1 < 0 && isPlayer1) || score1 > 21)
            score1 = 0;
        if ((score2 < 0 && !isPlayer1) || score2 > 21)
            score2 = 0;
    }

    private void printDirections() throws InterruptedException {
        ArrayList<String> list = new ArrayList<>();
        list.add("         Rules");
        list.add("=========================");
        list.add("Objective: To reach 21 first.");
        list.add("If you go over 21, your score is reset.");
        list.add("During your turn, you can either roll the dice");
        list.add("Or you can steal the other players points.");

        // Print each line one character at a time, like a typewriter
        for (String line : list) {
            for (int i = 0; i < line.length(); i++) {
                Thread.sleep(25);
                System.out.print(line.charAt(i));
                System.out.flush();
            }
            System.out.println();
        }

        System.out.println();
    }
}
