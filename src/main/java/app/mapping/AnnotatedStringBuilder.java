/*
 * Builds a text while collecting ranges over it. Appended annotated texts bring their ranges
 * along, shifted by the text length at the moment they are appended, and pushStyle opens a style
 * range that pop later closes. An open style sits on styleStack and in annotations as the same
 * object, so closing it through the stack updates the entry that toAnnotatedString builds. Callers
 * push a style and keep the returned index, then append, then pop with that index before building.
 */
package app.mapping;

import checks.Errors;

import java.util.ArrayList;
import java.util.List;

public final class AnnotatedStringBuilder implements Appendable {
    public final StringBuilder text;
    public final ArrayList annotations;
    public final ArrayList styleStack;

    public AnnotatedStringBuilder() {
        this.text = new StringBuilder(16);
        new ArrayList();
        this.styleStack = new ArrayList();
        this.annotations = new ArrayList();
    }

    @Override // java.lang.Appendable
    public final Appendable append(char c) {
        this.text.append(c);
        return this;
    }

    public final void appendAnnotatedRange(AnnotatedText annotatedText, int start, int end) {
        // The length before appending is the offset added to every copied range. For example, with
        // existing text "ab", a filtered range starting at 3 lands at 5.
        int length = this.text.length();
        StringBuilder sb = this.text;
        String str = annotatedText.text;
        sb.append(str, start, end);
        List ranges = AnnotatedTexts.filterRanges(annotatedText, start, end, null);
        // A null result from filterRanges means there are no ranges to copy, so only the
        // characters were added.
        if (ranges != null) {
            int size = ranges.size();
            for (int i = 0; i < size; i++) {
                Range range = (Range) ranges.get(i);
                this.annotations.add(new MutableRange(range.item, range.start + length, range.end + length, range.tag));
            }
        }
    }

    public final void appendAnnotatedString(AnnotatedText annotatedText) {
        int length = this.text.length();
        this.text.append(annotatedText.text);
        List list = annotatedText.ranges;
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                Range range = (Range) list.get(i);
                this.annotations.add(new MutableRange(range.item, range.start + length, range.end + length, range.tag));
            }
        }
    }

    public final void appendText(String str) {
        this.text.append(str);
    }

    // Closes every open style from the given stack index upwards at the current text end
    public final void pop(int index) {
        // The index must name an open style. For example, pop(3) with two open styles is reported
        // through Errors.fail.
        if (index >= this.styleStack.size()) {
            Errors.fail(index + " should be less than " + this.styleStack.size());
        }
        // Pops from the top until the stack is down to index entries, and sets each popped range's
        // end to the current length. With three open styles, pop(1) closes the ones at 2 and 1.
        while (this.styleStack.size() - 1 >= index) {
            if (this.styleStack.isEmpty()) {
                Errors.fail("Nothing to pop.");
            }
            ((MutableRange) this.styleStack.remove(this.styleStack.size() - 1)).end = this.text.length();
        }
    }

    public final int pushStyle(TextSpanStyle spanStyle) {
        // The end stays 0 until pop sets it.
        MutableRange mutableRange = new MutableRange(spanStyle, this.text.length(), 0, 12);
        this.styleStack.add(mutableRange);
        // The same object goes into both lists, so pop's end update reaches the built result.
        this.annotations.add(mutableRange);
        return this.styleStack.size() - 1;
    }

    public final AnnotatedText toAnnotatedString() {
        String string = this.text.toString();
        ArrayList ranges = this.annotations;
        ArrayList built = new ArrayList(ranges.size());
        int size = ranges.size();
        for (int i = 0; i < size; i++) {
            // Ranges are built in insertion order, and each one is given the final text length.
            built.add(((MutableRange) ranges.get(i)).build(this.text.length()));
        }
        return new AnnotatedText(string, built);
    }

    @Override // java.lang.Appendable
    public final Appendable append(CharSequence charSequence) {
        // Only an AnnotatedText keeps its ranges; any other CharSequence contributes its
        // characters alone.
        if (charSequence instanceof AnnotatedText) {
            appendAnnotatedString((AnnotatedText) charSequence);
        } else {
            this.text.append(charSequence);
        }
        return this;
    }

    public AnnotatedStringBuilder(AnnotatedText annotatedText) {
        this();
        appendAnnotatedString(annotatedText);
    }

    @Override // java.lang.Appendable
    public final Appendable append(CharSequence charSequence, int start, int end) {
        if (charSequence instanceof AnnotatedText) {
            appendAnnotatedRange((AnnotatedText) charSequence, start, end);
        } else {
            this.text.append(charSequence, start, end);
        }
        return this;
    }
}
