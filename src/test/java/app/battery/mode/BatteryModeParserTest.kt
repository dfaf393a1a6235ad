package app.battery.mode

import org.junit.Assert.assertSame
import org.junit.Test

/** The storage battery's status code picks the mode shown and controlled. */
class BatteryModeParserTest {

    @Test
    fun dallezaPlusCodeMapsToItsMode() {
        val parser = DallezaModeParser()
        assertSame(ChargePlusMode.INSTANCE, parser.parseMode("8"))
    }

    @Test
    fun unknownDallezaPlusCodeIsOthersNotNull() {
        assertSame(OthersPlusMode.INSTANCE, DallezaModeParser().parseMode("99"))
    }
}
