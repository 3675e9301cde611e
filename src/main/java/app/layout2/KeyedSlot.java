/*
 * Bundles an item's key function, content, content-type function and a composable lambda; through
 * KeyedItem only the key and content-type functions are exposed.
 */
package app.layout2;

import app.actions.KeyAndListLambda;
import app.actions.ListIndexLambda;

import composable.ComposableLambda;

import functions.Function1;
import functions.Function2;

import itemlayout.KeyedItem;

public final class KeyedSlot implements KeyedItem {
    public final Function1 key;
    public final Function2 content;
    public final ListIndexLambda contentType;
    public final ComposableLambda measurer;

    public KeyedSlot(KeyAndListLambda key, Function2 content, ListIndexLambda contentType, ComposableLambda measurer) {
        this.key = key;
        this.content = content;
        this.contentType = contentType;
        this.measurer = measurer;
    }

    @Override
    public final Function1 getContentType() {
        return this.contentType;
    }

    @Override
    public final Function1 getKey() {
        return this.key;
    }
}
