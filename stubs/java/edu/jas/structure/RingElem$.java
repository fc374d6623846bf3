// Stand-in for the RingElem$ companion that a default-method back-port makes of JAS's
// edu.jas.structure.RingElem: its default methods as static methods taking the receiver first.
package edu.jas.structure;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class RingElem$ {

    private RingElem$() {
    }

    public static RingElem leftGcd(RingElem receiver, RingElem elem) {
        return receiver.gcd(elem);
    }

    public static RingElem rightGcd(RingElem receiver, RingElem elem) {
        return receiver.gcd(elem);
    }
}
