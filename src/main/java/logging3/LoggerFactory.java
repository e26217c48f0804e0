package logging3;

public interface LoggerFactory {
  Logger2 create();

  Logger2 create(String tag);

  Logger2 createWithLevel(String tag, int level);
}
