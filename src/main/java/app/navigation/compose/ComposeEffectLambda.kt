/*
 * A one-argument lambda whose behaviour depends on which constructor built it. The choice is
 * recorded in kind, and first and second hold that constructor's values. Kind 0 registers an
 * EntryObserver on the entry and returns h_2 built from 3, the entry and the observer. Kind 1
 * returns h_2 built from 6, the registration and a new token. Any other kind writes an item's
 * availability description and the flag into the semantics receiver.
 */
package app.navigation.compose

import app.flow.f1_2

import calls.CallRegistration

import catalog.AvailabilityTexts
import catalog.CatalogItem

import handlers.StateCallback

import l6.e2_2

import app.network2.Availability

class ComposeEffectLambda : za.l_2 {
    /**
     * 0 for the entry constructor, 1 for the registration constructor and 2 for the catalog item
     * constructor. invoke treats every value other than 0 and 1 like 2.
     */
    val kind: Int
    val first: Any?
    val flag: Boolean
    val second: Any?

    constructor(entry: b5.j_2, list: List<*>, flag: Boolean) {
        kind = 0
        first = entry
        this.flag = flag
        second = list
    }

    constructor(item: CatalogItem, availability: Availability, flag: Boolean) {
        kind = 2
        first = item
        second = availability
        this.flag = flag
    }

    constructor(flag: Boolean, registration: CallRegistration?, state: f1_2) {
        kind = 1
        this.flag = flag
        first = registration
        second = state
    }

    override fun invoke(o: Any?): Any? {
        val kind = this.kind
        val flag = this.flag
        val second = this.second
        val first = this.first
        when (kind) {
            0 -> {
                val entry = first as b5.j_2
                val list = second as List<*>
                val observer = EntryObserver(entry, list, flag)
                entry.p.j.a(observer)
                return c.h_2(3, entry, observer)
            }
            1 -> {
                val registration = first as CallRegistration?
                val state = second as f1_2
                // A fresh token is made on every call, and it is returned even when it is not
                // stored on the registration.
                val token = Any()
                // With flag false or no registration, nothing is written to the registration.
                if (flag && registration != null) {
                    val callback = StateCallback(7, state)
                    registration.token = token
                    registration.callback = callback
                }
                return c.h_2(6, registration, token)
            }
            else -> {
                val item = first as CatalogItem
                val availability = second as Availability
                val semantics = o as a3.b0_2
                AvailabilityTexts.items
                var description = item.title
                val text: String
                if (AvailabilityTexts.isAvailable(item, availability)) {
                    text = item.availableNote ?: ""
                } else {
                    text = AvailabilityTexts.describe(item, availability)
                }
                // The availability text is appended unless it already starts with the title.
                if (!ib.s_2.b1(text)) {
                    // Example: for the title Milk, the text Milk is sold out replaces the
                    // description, while the text Sold out gives Milk. Sold out.
                    if (ib.z_2.M0(text, description, false)) {
                        description = text
                    } else {
                        description = e2_2.n(description, ". ", text)
                    }
                }
                a3.z_2.c(semantics, description)
                a3.z_2.e(semantics, flag)
                return ka.z_2.a
            }
        }
    }
}
