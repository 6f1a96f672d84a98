// Stand-in for Minecraft's Applicative: only what cavegame calls.
package com.mojang.datafixers.kinds;

public interface Applicative<F extends K1, Mu extends Applicative.Mu> {
    <A> App<F, A> point(A a);
    interface Mu {}
}
