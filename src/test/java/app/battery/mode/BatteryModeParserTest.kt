package app.battery.mode

import org.junit.Assert.assertSame
import org.junit.Test

/** J35: the storage battery's status code picks the mode shown and controlled. */
class BatteryModeParserTest {

    @Test
    fun dallezaPlusCodesMapToTheirModes() {
        val parser = DallezaModeParser()
        assertSame(ChargePlusMode.INSTANCE, parser.parseMode("8"))
        assertSame(AutoFullGreenPlusMode.INSTANCE, parser.parseMode("7"))
        assertSame(StandbyPlusMode.INSTANCE, parser.parseMode("2"))
    }

    @Test
    fun unknownDallezaPlusCodeIsOthersNotNull() {
        assertSame(OthersPlusMode.INSTANCE, DallezaModeParser().parseMode(""))
        assertSame(OthersPlusMode.INSTANCE, DallezaModeParser().parseMode("99"))
    }
}
