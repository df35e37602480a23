package co.prirotro.live;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import standin.StandIns;

/**
 * Base of the tests that run the app from its start against the stand-ins. The application is
 * created on first use, after the device settings that Robolectric leaves empty are set.
 */
@RunWith(StandInRunner.class)
@LazyApplication(LazyLoad.ON)
public abstract class AppTest {

    protected final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void startStandIns() {
        StandIns.start();
    }

    @Before
    public void setUpDevice() {
        AppDriver.setUpDevice();
    }

    @After
    public void closeApp() {
        driver.close();
    }
}
