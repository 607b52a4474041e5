package biz.brarorex.pcng.util.tuple;

/** Two values held together, equal when both values are equal. */
public record Pair<A, B>(A first, B second) {
}
