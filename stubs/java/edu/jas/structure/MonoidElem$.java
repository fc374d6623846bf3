// Stand-in for the MonoidElem$ companion that a default-method back-port makes of JAS's
// edu.jas.structure.MonoidElem: its default methods as static methods taking the receiver first.
package edu.jas.structure;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class MonoidElem$ {

    private MonoidElem$() {
    }

    private static void requireCommutative(MonoidElem receiver) {
        if (!((MonoidFactory) receiver.factory()).isCommutative()) {
            throw new UnsupportedOperationException("operation not implemented");
        }
    }

    public static MonoidElem[] quotientRemainder(MonoidElem receiver, MonoidElem elem) {
        return new MonoidElem[] {receiver.divide(elem), receiver.remainder(elem)};
    }

    public static MonoidElem leftDivide(MonoidElem receiver, MonoidElem elem) {
        requireCommutative(receiver);
        return receiver.divide(elem);
    }

    public static MonoidElem rightDivide(MonoidElem receiver, MonoidElem elem) {
        requireCommutative(receiver);
        return receiver.divide(elem);
    }

    public static MonoidElem leftRemainder(MonoidElem receiver, MonoidElem elem) {
        requireCommutative(receiver);
        return receiver.remainder(elem);
    }

    public static MonoidElem rightRemainder(MonoidElem receiver, MonoidElem elem) {
        requireCommutative(receiver);
        return receiver.remainder(elem);
    }

    public static MonoidElem[] twosidedDivide(MonoidElem receiver, MonoidElem elem) {
        requireCommutative(receiver);
        return new MonoidElem[] {receiver.divide(elem), ((MonoidFactory) receiver.factory()).getONE()};
    }

    public static MonoidElem twosidedRemainder(MonoidElem receiver, MonoidElem elem) {
        requireCommutative(receiver);
        return receiver.remainder(elem);
    }
}
