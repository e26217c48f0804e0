/*
 * Plain pair of a URI string and its host; the no-argument constructor sets both to empty strings.
 */
package krn.component;

public class BackupUri {
    public String uri;
    public String host;

    public BackupUri(){
        this.uri = "";
        this.host = "";
    }
    public BackupUri(String uri, String host){
        this.uri = uri;
        this.host = host;
    }
}
