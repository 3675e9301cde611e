// Library cases cut out of src/main/java/app/network/ProviderFactory.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
import androidx.lifecycle.t0_2
import app.components.DefaultInstance
import app.components.FallbackInstance
import app.components.RegistryBuilder
import app.factories.EntryFactory
import app.flow.Errors
import app.flow.Updater
import app.models.RegisteredEntry
import app.network.ktor.KtorNetworkClient
import app.ui.PositionState
import io.ktor.client.HttpClient
import java.util.UUID
import kotlin.random.Random
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.serializers.DayBasedDateTimeUnitSerializer
import kotlinx.datetime.serializers.MonthBasedDateTimeUnitSerializer
import kotlinx.datetime.serializers.TimeBasedDateTimeUnitSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
            /**
             * This case never yields a value; Errors.fail is called with a fixed message.
             */
            3 -> {
                Errors.fail("Unexpected call to default provider")
            }
            /**
             * Each call produces a new random UUID as a string.
             */
            4 -> {
                UUID.randomUUID().toString()
            }
            5 -> {
                Unit
            }
            6 -> {
                null
            }
            7 -> {
                null
            }
            8 -> {
                DefaultInstance
            }
            9 -> {
                FallbackInstance
            }
            /**
             * The subclass array and the serializer array are matched by position: DayBased pairs
             * with the day serializer and MonthBased with the month serializer.
             */
            10 -> {
                SealedClassSerializer(
                    "kotlinx.datetime.DateTimeUnit.DateBased",
                    DateTimeUnit.DateBased::class,
                    arrayOf(
                        DateTimeUnit.DayBased::class,
                        DateTimeUnit.MonthBased::class,
                    ),
                    arrayOf(
                        DayBasedDateTimeUnitSerializer,
                        MonthBasedDateTimeUnitSerializer,
                    )
                )
            }
            /**
             * The same positional pairing applies, extended with TimeBased as the third entry for
             * the full DateTimeUnit hierarchy.
             */
            11 -> {
                SealedClassSerializer(
                    "kotlinx.datetime.DateTimeUnit",
                    DateTimeUnit::class,
                    arrayOf(
                        DateTimeUnit.DayBased::class,
                        DateTimeUnit.MonthBased::class,
                        DateTimeUnit.TimeBased::class,
                    ),
                    arrayOf(
                        DayBasedDateTimeUnitSerializer,
                        MonthBasedDateTimeUnitSerializer,
                        TimeBasedDateTimeUnitSerializer,
                    )
                )
            }
            /**
             * Each of these three descriptors holds one element: days and months as Int, and
             * nanoseconds as Long.
             */
            12 -> {
                buildClassSerialDescriptor("kotlinx.datetime.DayBased") {
                    element("days", Int.serializer().descriptor)
                }
            }
            13 -> {
                buildClassSerialDescriptor("kotlinx.datetime.MonthBased") {
                    element("months", Int.serializer().descriptor)
                }
            }
            14 -> {
                buildClassSerialDescriptor("kotlinx.datetime.TimeBased") {
                    element("nanoseconds", Long.serializer().descriptor)
                }
            }
            /**
             * The state starts at false.
             */
            15 -> {
                Updater.stateOf(false)
            }
            16 -> {
                false
            }
            17 -> {
                t0_2()
            }
            18 -> {
                val builder = RegistryBuilder(3)
                builder.add(RegisteredEntry::class, EntryFactory(13))
                builder.build()
            }
            19 -> {
                // An HttpClient built with no engine argument uses the engine Ktor finds on the
                // classpath, and is wrapped in KtorNetworkClient.
                val ktor: HttpClient = HttpClient()
                KtorNetworkClient(ktor)
            }
            /**
             * nextInt(2147418112) yields 0 through 2147418111. Adding 65536 gives results from
             * 65536 up to 2147483647, so the sum never overflows.
             */
            24 -> {
                // Random int in [65536, Int.MAX_VALUE)
                Random.nextInt(2147418112) + 65536
            }
            25 -> {
                // The position starts at (0, 0).
                PositionState(0, 0)
            }
            26 -> {
                null
            }
