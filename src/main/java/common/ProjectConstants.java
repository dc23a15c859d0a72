package common;

public class ProjectConstants {

    // Four study types, boreholes first (the PN/ISO soil norm applies to them), then the
    // spinner's hint, which is not a type.
    public static final String[] PROJECT_TYPES = {
            "Odwierty", "Sondowania", "Badania płytą VSS", "Wykopy badawcze", "Wybierz typ badania"
    };

    public static final String EXTRA_PROJECT_ID = "EXTRA_PROJECT_ID";
    public static final String EXTRA_PROJECT_NAME = "EXTRA_PROJECT_NAME";
    public static final String EXTRA_PROJECT_TYPE = "EXTRA_PROJECT_TYPE";

    public static final long NO_PROJECT_ID = -1L;
}
