/*
 * Adds an order straight into the backend's store, signs in and opens the production queue from
 * the More tab. It then changes the order's status there and checks both the queue heading and the
 * stored record.
 */
package com.welnomex.mobile.android

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import backend.OrderRec
import backend.StandInBackend
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The production queue (job 33) from MainActivity against the stand-in backend: a new order is confirmed there. */
@RunWith(RobolectricTestRunner::class)
class ProductionQueueJobsTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { AppDriver.startBackend() }
    }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    private val app by lazy { AppDriver(rule) }

    @Before fun fresh() = StandInBackend.shared.reset()

    @After fun tearDown() = stopKoin()

    @Test fun aNewOrderIsConfirmedFromTheQueue() {
        val store = app.backend.store
        // The order is put on the owner's tenant before sign-in, so the queue's first load already
        // holds it and its heading counts one new order.
        val order = OrderRec(store.newId("ord"), "0001", "cus-seed", "ул. Новая, 1", store.now(), store.owner).also { store.owner.tenant.orders += it }
        app.signIn()
        app.waitFor("Ещё")
        app.click("Ещё")
        app.click("Производство")
        app.waitFor("НОВЫЙ · 1")
        app.click("Сменить статус")
        app.click("Подтверждён")
        app.waitFor("ПОДТВЕРЖДЁН · 1")
        // The check reads the OrderRec object the test created, so it holds only if the backend
        // changes that same object.
        check(order.status == "CONFIRMED")
    }
}
