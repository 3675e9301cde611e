/*
 * Composable lambda that draws a sketch image by handing its six captured values and the Composer
 * to SketchViewKt.SketchImage.
 */
package app.calculation.sketch;

import app.flow.n_2;
import app.flow.u_2;

import api.result.b_2;

import ka.Unit;

import s1.p_2;

import za.Function2;

public final class ImageLoadLambda implements Function2 {
    public final Calculation scope;
    public final String label;
    public final p_2 painter;
    public final float scale;
    public final b_2 source;
    public final SketchImageLoader fallback;

    /**
     * All fields are final, so each invocation draws with the same values.
     */
    public ImageLoadLambda(Calculation calculation, String str, p_2 modifier, float f, b_2 b_2Var, SketchImageLoader sketchImageLoader, int i) {
        this.scope = calculation;
        this.label = str;
        this.painter = modifier;
        this.scale = f;
        this.source = b_2Var;
        this.fallback = sketchImageLoader;
    }

    @Override // za.Function2
    public final Object invoke(Object obj, Object obj2) {
        n_2 composer = (n_2) obj;
        ((Integer) obj2).getClass();
        // The flags Integer is only cast, never read; the call passes u_2.H(385) whatever flags
        // arrive.
        SketchViewKt.SketchImage(this.scope, this.label, this.painter, this.scale, this.source, this.fallback, composer, u_2.H(385));
        return Unit.a;
    }
}
