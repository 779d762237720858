package ir.welvotia.driver.model;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The fare rules of TaxiMeter: free distance and the first kilometres, free stopping and
 * moving minutes, the increase percent, and the tariff's rounding. Values as the stand-in's city
 * tariff has them (stubs/backend/seed.json, tariff 1).
 */
public class TaxiMeterTest {

    private static TaxiMeter cityTariff() {
        TaxiMeter meter = new TaxiMeter();
        meter.setIncomePrice(15000);
        meter.setStartFirstKM(2000);
        meter.setPricePerFirstKM(9000);
        meter.setPricePerKm(6000);
        meter.setPricePerMovingMin(300);
        meter.setPricePerStoppingMin(1500);
        meter.setFreeStoppingTime(2);
        meter.setRoundNumber(3);
        return meter;
    }

    @Test
    public void distanceIsFreeUpToFreeDistanceThenChargedAtTheFirstKilometreRateThenTheOther() {
        TaxiMeter meter = cityTariff();
        meter.setFreeDistance(500);
        meter.setDistance(400);
        assertEquals(15000, meter.calculateFare());
        // 3000 m after the free 500 m: 2000 m at 9000/km, 1000 m at 6000/km
        meter.setDistance(3500);
        assertEquals(15000 + 18000 + 6000, meter.calculateFare());
        // 1000 m after the free 500 m, all at the first-kilometre rate
        meter.setDistance(1500);
        assertEquals(15000 + 9000, meter.calculateFare());
    }

    @Test
    public void stoppingAndMovingMinutesAreChargedBeyondTheirFreeMinutes() {
        TaxiMeter meter = cityTariff();
        meter.setFreeMovingTime(1);
        // 5 minutes stopped, 2 of them free: 3 x 1500
        meter.setStopTime(5 * 60000);
        assertEquals(15000 + 4500, meter.calculateFare());
        // 4 minutes moving, 1 of them free: 3 x 300
        meter.setMovingTime(4 * 60000);
        assertEquals(15000 + 4500 + 900, meter.calculateFare());
        // within the free minutes nothing is added
        meter.setStopTime(90000);
        meter.setMovingTime(50000);
        assertEquals(15000, meter.calculateFare());
    }

    @Test
    public void increasePercentIsAddedAndTheFareCutToHundreds() {
        TaxiMeter meter = new TaxiMeter();
        meter.setIncomePrice(12345);
        assertEquals(12300, meter.calculateFare());
        meter.setIncreasePercent(20);
        // 12345 + 20 % = 14814
        assertEquals(14800, meter.calculateFare());
    }

    @Test
    public void roundingFollowsTheTariffsStepDirectionAndHalfSteps() {
        // step 1000, to the nearest
        assertEquals(12000, TaxiMeter.roundPrice(12400, 3, 0));
        assertEquals(13000, TaxiMeter.roundPrice(12600, 3, 0));
        // up and down
        assertEquals(13000, TaxiMeter.roundPrice(12100, 3, 1));
        assertEquals(12000, TaxiMeter.roundPrice(12900, 3, -1));
        // 3.5: step 10000 with half steps of 5000
        assertEquals(10000, TaxiMeter.roundPrice(12400, 3.5f, 0));
        assertEquals(15000, TaxiMeter.roundPrice(13000, 3.5f, 0));
        assertEquals(20000, TaxiMeter.roundPrice(18000, 3.5f, 0));
        assertEquals(15000, TaxiMeter.roundPrice(16000, 3.5f, -1));
        // a price below one step is rounded on the next smaller step, not to 0
        assertEquals(400, TaxiMeter.roundPrice(400, 3, 0));

        TaxiMeter night = cityTariff();
        night.setIncreasePercent(20);
        night.setRoundStatus(1);
        night.setDistance(1000);
        // (15000 + 9000) + 20 % = 28800, rounded up to 29000
        assertEquals(29000, night.getRoundedFare());
    }

    @Test
    public void roundingUpLeavesAFareThatIsAlreadyAWholeStep() {
        TaxiMeter meter = cityTariff();
        meter.setRoundStatus(1);
        meter.setDistance(1000);
        // 15000 + 9000 = 24000, a whole step of 1000: nothing to add
        assertEquals(24000, meter.getRoundedFare());
        // 3.5: 11000 + 9000 = 20000, a whole step of 10000, is not raised by a half step
        meter.setRoundNumber(3.5f);
        meter.setIncomePrice(11000);
        assertEquals(20000, meter.getRoundedFare());
    }
}
