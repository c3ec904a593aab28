package u.aly;

/**
 * Base of the identifier suppliers: each has a name and supplies its value through f.
 */
public abstract class y {
    private final String name;

    public y(String name) {
        this.name = name;
    }

    /**
     * Each subclass decides how its value is obtained.
     */
    public abstract String f();
}
