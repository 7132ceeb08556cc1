/*
 * Carries a contact form's sender and message, which are fixed at construction, plus a status and
 * a reply message that can only be read.
 */
package tr.Dorrara.api.models;

/**
 * İletişim formu model sınıfı
 */

public class Contact {

    private String email;
    private String ad;
    private String soyad;
    private String konu;
    private String apprefno;
    private String body;
    /**
     * Status Mesajı
     */
    private String Status;
    /**
     * Response Mesajı
     */
    private String Message;

    public String getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    /**
     * The parameter order differs from the field order: email comes fourth, after the subject, so
     * positional calls must follow this list.
     */
    public Contact(String ad, String soyad, String konu, String email, String apprefno, String body) {
        this.ad = ad;
        this.soyad = soyad;
        this.konu = konu;
        this.email = email;
        this.apprefno = apprefno;
        this.body = body;
    }
}
