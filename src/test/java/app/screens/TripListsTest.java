package app.screens;

import ir.welvotia.driver.R;
import ir.welvotia.driver.view.activities.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import support.AppTest;
import support.Backend;
import support.Driver;
import support.Trips;

@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TripListsTest extends AppTest {

    @Test
    public void explore() throws Exception {
        MainActivity main = Trips.enterSystem(host);
        Driver.click(host, R.id.llAvailableTrip);
        host.run(3000);
        System.out.println("AVAIL " + host.texts());
        main.onBackPressed(); host.run(1000);
        Driver.click(host, R.id.llTripCloseHistory);
        host.run(3000);
        System.out.println("HIST " + host.texts());
        main.onBackPressed(); host.run(1000);
        Driver.click(host, R.id.imgTripHistory);
        host.run(3000);
        System.out.println("TURNS " + host.texts());
        main.onBackPressed(); host.run(1000);
        Driver.click(host, R.id.llInPerson);
        host.run(3000);
        System.out.println("INPERSON " + host.texts());
        main.onBackPressed(); host.run(1000);
        System.out.println("MAIN " + host.texts());
    }
}
