// Stand-in for Minecraft's InteractionResult: only what cavegame calls.
package net.minecraft.world;

public interface InteractionResult {
    /**
     * Success keeps one swing flag, while Minecraft's Success holds a swing source and an item
     * context.
     */
    Success SUCCESS = new Success(true), CONSUME = new Success(false);
    Fail FAIL = new Fail();
    Pass PASS = new Pass();
    TryEmptyHandInteraction TRY_WITH_EMPTY_HAND = new TryEmptyHandInteraction();
    default boolean consumesAction() { return false; }
    record Success(boolean swingClient) implements InteractionResult { public boolean consumesAction() { return true; } }
    record Fail() implements InteractionResult {}
    record Pass() implements InteractionResult {}
    record TryEmptyHandInteraction() implements InteractionResult {}
}
