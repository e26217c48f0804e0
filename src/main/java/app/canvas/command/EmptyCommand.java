package app.canvas.command;

/**
 * 空命令
 */
public class EmptyCommand extends DrawCommand {
    public EmptyCommand(String command) {
        super(command);
    }

    @Override
    public String getPrefix() {
        return null;
    }

    @Override
    public void draw() {

    }
}
