package app.canvas.command;

import android.graphics.Paint;
import android.graphics.Shader;

import app.canvas.text.TextStyleCommand;

import com.kwai.robust.PatchProxy;
import com.zalnedex.core.canvas.BelvaRio;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public class CanvasStateStack {
    public Map<Integer, CanvasState> states;
    public BelvaRio canvas;
    public Stack<Integer> stateIds;

    public CanvasStateStack(BelvaRio canvas) {
        this.canvas = canvas;
        this.states = new HashMap<Integer, CanvasState>();
        this.stateIds = new Stack<Integer>();
    }

    public void save(int stateId) {
        if (PatchProxy.isSupport(CanvasStateStack.class) && PatchProxy.applyVoidOneRefs(stateId, this, CanvasStateStack.class, "1")) {
            return;
        }
        stateIds.push(stateId);
        TextStyleCommand.FontState fontState = new TextStyleCommand.FontState();
        fontState.typeface = this.canvas.getLinePaint().getTypeface();
        fontState.textSize = this.canvas.getLinePaint().getTextSize();
        CanvasState state = new CanvasState();
        CanvasState.setPaintColor(state, this.canvas.getPaint().getColor());
        CanvasState.setLineColor(state, this.canvas.getLinePaint().getColor());
        CanvasState.setStrokeWidth2(state, this.canvas.getLinePaint().getStrokeWidth());
        CanvasState.setStrokeCap2(state, this.canvas.getLinePaint().getStrokeCap());
        CanvasState.setShader2(state, this.canvas.getPaint().getShader());
        CanvasState.setLineShader(state, this.canvas.getLinePaint().getShader());
        CanvasState.setFont(state, fontState);
        this.states.put(stateId, state);

    }

    public void restore(int stateId) {
        if (PatchProxy.isSupport(CanvasStateStack.class) && PatchProxy.applyVoidOneRefs(stateId, this, CanvasStateStack.class, "2")) {
            return;
        }
        if (!this.stateIds.empty()) {
            int topId = this.stateIds.pop();
            if (topId == stateId && this.states.containsKey(stateId)) {
                CanvasState state = this.states.remove(stateId);
                if (state != null) {
                    this.canvas.getPaint().setColor(CanvasState.getPaintColor(state));
                    this.canvas.getLinePaint().setColor(CanvasState.getLineColor(state));
                    this.canvas.getLinePaint().setStrokeWidth(CanvasState.getStrokeWidth2(state));
                    this.canvas.getLinePaint().setStrokeCap(CanvasState.getStrokeCap2(state));
                    this.canvas.getLinePaint().setShader(CanvasState.getLineShader(state));
                    this.canvas.getPaint().setShader(CanvasState.getShader2(state));
                    TextStyleCommand.FontState fontState = CanvasState.getFont(state);
                    if (fontState != null) {
                        this.canvas.getLinePaint().setTypeface(fontState.typeface);
                        this.canvas.getLinePaint().setTextSize(fontState.textSize);
                        this.canvas.getPaint().setTypeface(fontState.typeface);
                        this.canvas.getPaint().setTextSize(fontState.textSize);
                    }
                }
            }
        }
    }

    public static class CanvasState {
        public int paintColor;
        public int lineColor;
        public float strokeWidth;
        public Paint.Cap strokeCap;
        public Shader shader;
        public Shader lineShader;
        public TextStyleCommand.FontState font;

        public static int getPaintColor(CanvasState state) {
            return state.paintColor;
        }

        public static int setPaintColor(CanvasState state, int value) {
            state.paintColor = value;
            return value;
        }

        public static int getLineColor(CanvasState state) {
            return state.lineColor;
        }

        public static int setLineColor(CanvasState state, int value) {
            state.lineColor = value;
            return value;
        }

        public static float getStrokeWidth2(CanvasState state) {
            return state.strokeWidth;
        }

        public static float setStrokeWidth2(CanvasState state, float value) {
            state.strokeWidth = value;
            return value;
        }

        public static Paint.Cap getStrokeCap2(CanvasState state) {
            return state.strokeCap;
        }

        public static Paint.Cap setStrokeCap2(CanvasState state, Paint.Cap value) {
            state.strokeCap = value;
            return value;
        }

        public static Shader getShader2(CanvasState state) {
            return state.shader;
        }

        public static Shader setShader2(CanvasState state, Shader value) {
            state.shader = value;
            return value;
        }

        public static Shader getLineShader(CanvasState state) {
            return state.lineShader;
        }

        public static Shader setLineShader(CanvasState state, Shader value) {
            state.lineShader = value;
            return value;
        }

        public static TextStyleCommand.FontState getFont(CanvasState state) {
            return state.font;
        }

        public static TextStyleCommand.FontState setFont(CanvasState state, TextStyleCommand.FontState value) {
            state.font = value;
            return value;
        }
    }

}
