package unnamed;

/**
 * Its simple name is the key of the launch-mode extra that the onboarding and pro screens read
 * (an int: -1, 0, 1 or 2).
 */
public final class IntentExtras {
    private IntentExtras() {
    }
}
