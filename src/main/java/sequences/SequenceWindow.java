package sequences;

/**
 * Both methods return a new traversable view rather than changing this one.
 */
public interface SequenceWindow extends Traversable {
    Traversable drop(int amount);

    Traversable take(int amount);
}
