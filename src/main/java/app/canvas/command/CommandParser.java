package app.canvas.command;

import android.graphics.Path;
import android.text.TextUtils;

import androidx.annotation.MainThread;

import app.canvas.text.TextCommand;
import app.canvas.text.TextStrokeCommand;
import app.canvas.text.TextStyleCommand;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.core.canvas.BelvaRio;

import java.util.ArrayList;
import java.util.List;

import svg.element.DashEffect;
import svg.element.DrawPath2;
import svg.element.DrawRect;
import svg.element.PathArc;
import svg.element.PathClose;
import svg.element.PathCubic;
import svg.element.PathLine;
import svg.element.PathMove;
import svg.element.PathQuad;
import svg.element.PathReset;
import svg.element.StrokeCap;
import svg.element.StrokeColor;
import svg.element.StrokeWidth;
import svg.transform.MatrixTransform;
import svg.transform.PostTransform;
import svg.transform.TranslateTransform;

/**
 * 渲染指令解析器
 */
public class CommandParser {
    public List<DrawCommand> commands;
    public BelvaRio canvas;

    public static final String SPLIT_A = "#splita";
    public static final String SPLIT_B = "#splitb";
    public static final String SPLIT_C = "#splitc";

    @MainThread
    public CommandParser(String command, BelvaRio canvas) {
        this.canvas = canvas;
        parseCommands(command);
    }

    /**
     * 解析命令
     */
    public final void parseCommands(String command) {
        if (PatchProxy.applyVoidOneRefs(command, this, CommandParser.class, "1")) {
            return;
        }
        if (!TextUtils.isEmpty(command)) {
            String[] parts = command.replaceAll("!;", SPLIT_A).split(";");
            commands = new ArrayList<>(parts.length);
            for (String part : parts) {
                if (!TextUtils.isEmpty(part)) {
                    commands.add(createCommand(part));
                }
            }
        }
    }

    /**
     * 创建绘制命令对象
     */
    public final DrawCommand createCommand(String command) {
        Object result = PatchProxy.applyOneRefs(command, this, CommandParser.class, "4");
        if (result != PatchProxyResult.class) {
            return (DrawCommand) result;
        }
        if (command.startsWith("")) {
            canvas.setPath(new Path());
            return new PathReset(command, canvas.getPath());
        } else if (command.startsWith("")) {
            return new PathClose(command, canvas.getPath());
        } else if (command.startsWith("")) {
            return new PathLine(command, canvas.getPath());
        } else if (command.startsWith("")) {
            return new PathMove(command, canvas.getPath());
        } else if (command.startsWith("")) {
            return new StrokeCap(command, canvas.getLinePaint());
        } else if (command.startsWith("")) {
            return new DashEffect(command, canvas.getLinePaint());
        } else if (command.startsWith("")) {
            return new StrokeWidth(command, canvas.getLinePaint());
        } else if (command.startsWith("")) {
            return new PathArc(command, canvas.getPath());
        } else if (command.startsWith("")) {
            return new PathCubic(command, canvas.getPath());
        } else if (command.startsWith("")) {
            return new PathQuad(command, canvas.getPath());
        } else if (command.startsWith("")) {
            return new DrawPath2(command, canvas.getCanvas(), canvas.getLinePaint(), canvas.getPath());
        } else if (command.startsWith("") || command.startsWith("")) {
            return new StrokeColor(command, canvas.getLinePaint());
        } else if (command.startsWith("")) {
            return new TextCommand(command, canvas.getCanvas(), canvas.getPaint());
        } else if (command.startsWith("")) {
            return new TextStyleCommand(command, canvas.getPaint(), canvas.getLinePaint());
        } else if (command.startsWith("")) {
            return new TextStrokeCommand(command, canvas.getCanvas(), canvas.getLinePaint());
        } else if (command.startsWith(GradientStrokeCommand.SOLID_PREFIX)
                || command.startsWith(GradientStrokeCommand.GRADIENT_PREFIX)) {
            return new GradientStrokeCommand(command, canvas.getPaint());
        } else if (command.startsWith(RestoreCommand.PREFIX)) {
            return new RestoreCommand(command, canvas.getCanvas(), canvas.getSaveAndStoreMgr(),
                    canvas.getSaveAndRestoreId());
        } else if (command.startsWith(SaveCommand.PREFIX)) {
            return new SaveCommand(command, canvas.getCanvas(), canvas.getSaveAndStoreMgr(),
                    canvas.updateSaveAndRestoreId());
        } else if (command.startsWith(ScaleCommand.PREFIX)) {
            return new ScaleCommand(command, canvas.getCanvas());
        } else if (command.startsWith("")) {
            return new TranslateStyle(command, canvas.getCanvas());
        } else if (command.startsWith(RotateCommand.PREFIX)) {
            return new RotateCommand(command, canvas.getCanvas());
        } else if (command.startsWith("")) {
            return new DrawRect(command, canvas.getCanvas(), canvas.getLinePaint());
        } else if (command.startsWith(FillPathCommand.PREFIX)) {
            return new FillPathCommand(command, canvas.getCanvas(), canvas.getPaint(), canvas.getPath());
        } else if (command.startsWith(FillRectCommand.PREFIX)) {
            return new FillRectCommand(command, canvas.getCanvas(), canvas.getPaint());
        } else if (command.startsWith(ClipRectCommand.PREFIX)) {
            return new ClipRectCommand(command);
        } else if (command.startsWith(BitmapCommand.PREFIX)) {
            return new BitmapCommand(command, canvas.getCanvas());
        } else if (command.startsWith("")) {
            return new MatrixTransform(command, canvas.getMatrix(), canvas.getCanvas());
        } else if (command.startsWith("")) {
            return new PostTransform(command, canvas.getMatrix(), canvas.getCanvas());
        } else if (command.startsWith("")) {
            return new TranslateTransform(command, canvas.getMatrix(), canvas.getCanvas());
        } else if (command.startsWith(StrokePathCommand.PREFIX)) {
            return new StrokePathCommand(command, canvas.getCanvas(), canvas.getLinePaint(),
                    canvas.getPaint(), canvas.getPath());
        } else if (command.startsWith("")) {
            return new ShadowStyle(command, canvas.getCanvas(), canvas.getShadowPaint(), canvas.getPath());
        }
        return new EmptyCommand(command);
    }

    @MainThread
    public void expandAll() {
        if (PatchProxy.applyVoid(null, this, CommandParser.class, "2")) {
            return;
        }
        if (commands != null && commands.size() > 0) {
            for (DrawCommand command : commands) {
                command.expandSeparators();
            }
        }
    }

    @MainThread
    public void clear() {
        if (PatchProxy.applyVoid(null, this, CommandParser.class, "3")) {
            return;
        }
        if (commands != null && commands.size() > 0) {
            commands.clear();
            commands = null;
        }
    }
}
