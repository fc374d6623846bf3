package evaluator.calc;

/**
 * Keeps the number base that a TrigUtils works in; decimal until set.
 */
public class BaseModule {
    private Radix base = Radix.DECIMAL;

    public BaseModule(TrigUtils trigUtils) {
    }

    public Radix getBase() {
        return base;
    }

    public void setBase(Radix base) {
        this.base = base;
    }
}
