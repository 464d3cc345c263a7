/*
 * Checked exception whose default message tells the developer to call an initialization method in
 * the Application class or a launcher Activity; toString returns only that message, without the
 * class name.
 */
package core.exception;

public class CoreLibraryNullPointerException extends Exception {

    public static String error_message = "You may forget calling the method:\"CoreLibrary.InJect(Context context)\"(and so on...) on the project's Application class or some launcher Activity\n"
            + "\tIf you have any questions, you can email to:\"developer@mail.example\" :)\n";

    public CoreLibraryNullPointerException() {
        super(error_message);
    }

    public CoreLibraryNullPointerException(String detailMessage) {
        super(detailMessage);
    }

    @Override
    public String toString() {

        return getLocalizedMessage();
    }

}
