/*
 * Sets up and drives one pool play screen. show first fills GameStateData.instance through
 * loadLevel when a level file is set. It then stacks the stage layers bottom to top: background,
 * an invisible touch surface, board layers, the engine's groups and the HUD views. Gestures on the
 * touch surface write aiming state (forceTarget, forceTargetTap, needUpdateShootline) into
 * GameStateData for the engine to read. Back/F1 opens or closes overlay panels. Each frame the
 * engine is stepped before the stage acts and draws, both with the same clamped delta.
 */
package com.garrevio.shooting.challenge.pool.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Align;
import com.garrevio.shooting.challenge.pool.Config;
import com.garrevio.shooting.challenge.pool.PoolBase;
import com.garrevio.shooting.challenge.pool.PoolGame;
import com.garrevio.shooting.challenge.pool.PoolSetting;
import com.garrevio.shooting.challenge.pool.actor.BallData;
import com.garrevio.shooting.challenge.pool.actor.BoardData;
import com.garrevio.shooting.challenge.pool.data.FlurryData;
import com.garrevio.shooting.challenge.pool.data.LevelData;
import com.garrevio.shooting.challenge.pool.data.RawEdgeData;
import com.garrevio.shooting.challenge.pool.engine.BoardBuilder;
import com.garrevio.shooting.challenge.pool.engine.EntityMethod2;
import com.garrevio.shooting.challenge.pool.engine.GameEngine;
import com.garrevio.shooting.challenge.pool.engine.GameGroup;
import com.garrevio.shooting.challenge.pool.engine.GameStateData;
import com.garrevio.shooting.challenge.pool.engine.tuto.GameEngineTutorial;
import com.garrevio.shooting.challenge.pool.panel.PausePanel;
import com.garrevio.shooting.challenge.pool.panel.StickPanel;
import com.garrevio.shooting.challenge.pool.view.BannerView;
import com.garrevio.shooting.challenge.pool.view.ContinueView;
import com.garrevio.shooting.challenge.pool.view.GameMidStickView;
import com.garrevio.shooting.challenge.pool.view.GameMidStickViewTutorial;
import com.garrevio.shooting.challenge.pool.view.GameMidView;
import com.garrevio.shooting.challenge.pool.view.GameUpView;
import com.garrevio.shooting.challenge.pool.view.GameView;
import com.garrevio.shooting.challenge.pool.view.LoseView;
import com.garrevio.shooting.challenge.pool.view.WinView;
import com.qs.assets.AssetsValues;
import com.qs.assets.MyAssets;
import com.qs.stage.ShipeiStage;

import java.io.File;

public class GameScreen2 extends ScreenAdapter {
    private GameGroup gameGroup;

    private GameView gameView;
    GameEngine gameEngine;
    public ShipeiStage stage;
    /**
     * Vertical offset in table units, lowered by 30 on the board, mid view, game group, board
     * front and top layer only when PoolSetting.debug4 is set.
     */
    float xuanchuanymod=30;
    @Override
    public void show() {
        PoolGame.getGame().platformAll.doodleHelper.showBanner(true);

        FlurryData.instance.levelfirst=true;


        stage=new ShipeiStage(PoolBase.getShipeiExtendViewport(), PoolGame.getGame().batch);

        stage.addListener(new InputListener(){
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                if(keycode== Input.Keys.F1||keycode==Input.Keys.BACK){
                    for(int ii=stage.getRoot().getChildren().size-1;ii>=0;ii--) {
                        if (stage.getRoot().getChildren().get(ii) instanceof PausePanel) {
                            ((PausePanel) stage.getRoot().getChildren().get(ii)).hide();
                            return super.keyDown(event, keycode);
                        }
                        if (stage.getRoot().getChildren().get(ii) instanceof StickPanel) {
                            ((StickPanel) stage.getRoot().getChildren().get(ii)).hide();
                            return super.keyDown(event, keycode);
                        }
                        if (stage.getRoot().getChildren().get(ii) instanceof WinView) {
                            return super.keyDown(event, keycode);
                        }
                        if (stage.getRoot().getChildren().get(ii) instanceof LoseView) {
                            return super.keyDown(event, keycode);
                        }
                        if (stage.getRoot().getChildren().get(ii) instanceof ContinueView) {
                            return super.keyDown(event, keycode);
                        }
                    }
                    stage.addActor(new PausePanel());
                    // Only a "shooting" status is switched to "pause"; any other status is left as
                    // it was.
                    if(GameStateData.instance.status.equals("shooting")){
                        GameStateData.instance.status="pause";
                    }
                }
                return super.keyDown(event, keycode);
            }
        });


        // init must run before loadLevel, which writes the board, white ball and ball list into
        // the fresh instance.
        GameStateData.init();
        if(PoolBase.getBase().levelFile!=null){
            loadLevel(PoolBase.getBase().levelFile);
        }

        gameView=new GameView();
        // The board number is the second "_"-separated part of the board file path, e.g. "board_3"
        // gives 3. A path with no "_" or a non-numeric part throws here.
        Actor backActor= BoardBuilder.createBack(Integer.parseInt(GameStateData.instance.boardData.filepath.split("_")[1])).findActor("back");
        backActor.setOrigin(Align.center);
        backActor.setScale(stage.getModScale());
        stage.addActor(backActor);
        // Invisible input surface sized to the table. Its hit test accepts points up to 1000 units
        // beyond each edge, so drags that start or wander off the table still reach the gesture
        // listener.
        Actor actor=new Actor() {
            @Override
            public Actor hit(float x, float y, boolean touchable) {
                if (touchable && this.getTouchable() != Touchable.enabled)
                    return null;
                if (!this.isVisible()) return null;
                return x >= -1000 && x < getWidth() + 1000 && y >= -1000 && y < getHeight()+1000 ? this : null;
            }
        };
        actor.setSize(Config.TABLE_WIDTH, Config.TABLE_HEIGHT);
        actor.setOrigin(Align.center);
        // Math.min gives 0.34118468. The same scale and center are used for gameGroup, group_top
        // and group_sidetop, so local touch coordinates match the engine's table coordinates.
        actor.setScale(Math.min(0.34118468f,0.3421118f));
        actor.setPosition(640,360,Align.center);
        stage.addActor(actor);
        ActorGestureListener listener=new ActorGestureListener(){

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                // Aiming input is accepted only when tutostate is 1 or -1, and only from the first
                // pointer.
                if(GameStateData.instance.tutostate!=1&&GameStateData.instance.tutostate!=-1){
                    return;
                }
                if(event.getPointer()!=0){
                    return;
                }

                float mColX,mColY;

                // The touch is taken relative to the white ball. If it lies within 90 degrees of
                // the current aim, it is pushed 20 units further along the aim; otherwise it is
                // pulled 20 units back. For example, ball at (0,0), aim (1,0) and touch (100,0)
                // give (120,0).
                Vector2 point = EntityMethod2.getComponentPosition(GameStateData.instance.white);
                Vector2 now=new Vector2(x,y);
                now.sub(point);
                float angle= now.angle(GameStateData.instance.forceTarget);
                if(angle>-90&&angle<90){
                    now.add(new Vector2(GameStateData.instance.forceTarget).setLength(20f));
                    mColX=now.x+point.x;
                    mColY=now.y+point.y;
                }else{
                    now.sub(new Vector2(GameStateData.instance.forceTarget).setLength(20f));
                    mColX=now.x+point.x;
                    mColY=now.y+point.y;
                }



                // last is the previous adjusted position, relative to the ball. The signed angle
                // from last to now is the sweep of the drag around the ball, and the aim turns by
                // that sweep.
                Vector2 last =new Vector2(mColX-deltaX,mColY-deltaY);
                last.sub(point);

                float angle1=last.angle(now);
                if(GameStateData.instance.onShootLineBall){
                    // Aiming is four times finer while onShootLineBall is set, e.g. an 8-degree
                    // drag turns the aim by 2 degrees.
                    angle1/=4.0f;
                }
                GameStateData.instance.forceTarget.rotate(angle1);
                GameStateData.instance.needUpdateShootline=true;

                // The parent receives the adjusted coordinates, not the raw touch.
                super.pan(event, mColX, mColY, deltaX, deltaY);
            }



            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                if(GameStateData.instance.tutostate!=1&&GameStateData.instance.tutostate!=-1){
                    return;
                }
                if(event.getPointer()!=0){
                    return;
                }
                computeLine(x,y);
                System.out.println(x+" "+y);

                super.tap(event, x, y, count, button);
            }

            // Taps outside 0..TABLE_WIDTH by 0..TABLE_HEIGHT are ignored, even though the widened
            // hit area delivers them. A tap exactly on the white ball normalizes a zero vector,
            // which stays zero.
            private void computeLine(float x, float y) {
                if(x<0){
                    return;
                }
                if(x>Config.TABLE_WIDTH){
                    return;
                }
                if(y<0){
                    return;
                }
                if(y>Config.TABLE_HEIGHT){
                    return;
                }
                Vector2 point = EntityMethod2.getComponentPosition(GameStateData.instance.white);

                GameStateData.instance.forceTargetTap.set(x,y);
                GameStateData.instance.forceTargetTap.sub(point);
                GameStateData.instance.forceTargetTap.nor();
                // forceTap marks that the aim should jump to forceTargetTap, which holds a unit
                // direction from the ball.
                GameStateData.instance.forceTap=true;
                GameStateData.instance.needUpdateShootline=true;
            }
        };

        // A touch that strays outside this small square is treated as a pan, so slight finger
        // jitter still counts as a tap.
        listener.getGestureDetector().setTapSquareSize(10);
        actor.addListener(listener);


        gameView.findActor("group_force").setVisible(true);
        gameView.findActor("group_aim").setVisible(true);
        // The built group is used only as a source: its "boardhole", "board" and "boardfront"
        // children are moved onto the stage one by one, so the engine layers can sit between them.
        Group group = BoardBuilder.createGroup2(GameStateData.instance.boardData.filepath);


        gameGroup =new GameGroup();
        gameGroup.setOrigin(Align.center);
        gameGroup.setScale(Math.min(0.34118468f,0.3421118f));
        gameGroup.setPosition(640,360,Align.center);

        Group group_top=new Group();
        group_top.setTouchable(Touchable.disabled);
        group_top.setSize(Config.TABLE_WIDTH, Config.TABLE_HEIGHT);
        group_top.setOrigin(Align.center);
        group_top.setScale(Math.min(0.34118468f,0.3421118f));
        group_top.setPosition(640,360,Align.center);

        Group group_sidetop=new Group();
        group_sidetop.setTouchable(Touchable.disabled);
        group_sidetop.setSize(Config.TABLE_WIDTH, Config.TABLE_HEIGHT);
        group_sidetop.setOrigin(Align.center);
        group_sidetop.setScale(Math.min(0.34118468f,0.3421118f));
        group_sidetop.setPosition(640,360,Align.center);

        // The tutorial engine is used only for game id 0 while LevelData.tuto is 0. Both engines
        // receive the three layer groups built above.
        gameEngine=PoolGame.getGame().gameid==0&&LevelData.instance.tuto==0?new GameEngineTutorial(gameGroup,group_top,group_sidetop):new GameEngine(gameGroup,group_top,group_sidetop);
        Actor boardhole= group.findActor("boardhole");
        if(boardhole!=null){
            stage.addActor(boardhole);
        }
        // group_sidetop sits below the board only for board type 2; otherwise it is not put on the
        // stage.
        if(BoardBuilder.boardType==2) {
            stage.addActor(group_sidetop);
        }

        Actor board= group.findActor("board");
        if(board!=null){
            if(PoolSetting.debug4){
                board.setY(board.getY()-xuanchuanymod);
            }
            stage.addActor(board);
        }


        if(PoolSetting.debug5){
            if(PoolGame.getGame().gameid==11||PoolGame.getGame().gameid==29){
                Texture texture= MyAssets.getManager().get("tongyong/white.png");
                NinePatch bgPatch=new NinePatch(texture,1,1,1,1);
                Image bg=new Image(bgPatch);
                bg.setSize(stage.getWidth(),stage.getHeight());
                bg.setPosition(640, 360, Align.center);
                bg.setColor(0,1,0,1);
                // The debug backdrop spans the whole stage but lets touches through to the aiming
                // surface below it.
                bg.setTouchable(Touchable.disabled);
                stage.addActor(bg);
            }
        }


        // Stage add order is draw order: mid view, game balls, board front, top layer, GameView,
        // stick view, up view, banner and finally the fade overlay.
        GameMidView gameMidview=new GameMidView(gameEngine);
        if(PoolSetting.debug4){
            gameMidview.setY(gameMidview.getY()-xuanchuanymod);
        }

        stage.addActor(gameMidview);
        if(PoolSetting.debug4){
            gameGroup.setY(gameGroup.getY()-xuanchuanymod);
        }
        stage.addActor(gameGroup);
        // these game ids get no board front layer
        if(PoolSetting.debug5&&PoolGame.getGame().gameid==11){
        }else if(PoolSetting.debug5&&PoolGame.getGame().gameid==29){
        }else{
            Actor boardfront= group.findActor("boardfront");
            if(boardfront!=null){
                boardfront.setTouchable(Touchable.disabled);
                if(PoolSetting.debug4){
                    boardfront.setY(boardfront.getY()-xuanchuanymod);
                }
                stage.addActor(boardfront);
            }
        }


        if(PoolSetting.debug4){
            group_top.setY(group_top.getY()-xuanchuanymod);
        }
        stage.addActor(group_top);
        stage.addActor(gameView);
        Gdx.input.setInputProcessor(stage);



        // The stick view type must match the engine type, since the tutorial view takes a
        // GameEngineTutorial.
        stage.addActor(gameEngine instanceof GameEngineTutorial?new GameMidStickViewTutorial((GameEngineTutorial)gameEngine):new GameMidStickView(gameEngine));


        if(PoolSetting.debug5){
            // With debug5 set, the up view is added only for these game ids; otherwise it is
            // always added.
            if(PoolGame.getGame().gameid==22||PoolGame.getGame().gameid==23||PoolGame.getGame().gameid==24
                    ||PoolGame.getGame().gameid==25||PoolGame.getGame().gameid==27
                    ||PoolGame.getGame().gameid==28){
                stage.addActor(new GameUpView(gameEngine));
            }
        }else{
            stage.addActor(new GameUpView(gameEngine));
        }






        FlurryData.instance.firstEnter(PoolGame.getGame().gameid);
        stage.addActor(new BannerView());


        // Setting sticktuto to 2 shows the StickPanel only once. The banner is hidden while the
        // panel is open and shown again in onclose.
        if(LevelData.instance.sticktuto==1){
            LevelData.instance.updateStickTuto(2);
            stage.addActor(new StickPanel(15){
                @Override
                protected void onclose() {
                    PoolGame.getGame().platformAll.doodleHelper.showBanner(true);
                }
            });
            PoolGame.getGame().platformAll.doodleHelper.showBanner(false);
        }

        if(AssetsValues.performance>=1){
            // The fade-out overlay is added last, so it covers every other layer until it removes
            // itself after 0.2 s.
            Actor offbackActor=BlackBackUtils.blackoffActor(stage.getWidth(),stage.getHeight());
            if(offbackActor!=null) {
                stage.addActor(offbackActor);
            }
        }
    }








    @Override
    public void render(float delta) {
        // Delta is capped at 1/30 s, so a 0.1 s hitch advances the engine and the actions by about
        // 0.033 s each. The engine is stepped before the stage acts on its new state.
        gameEngine.render(Math.min(delta,1/30f));
        stage.act(Math.min(delta,1/30f));
        Gdx.gl.glClearColor(100/255f, 149/255f, 237/255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.draw();
    }

    @Override
    public void hide() {
        super.hide();
        // Only the engine is disposed when the screen is hidden.
        gameEngine.dispose();
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height);
    }

    /**
     * Reads a GBK text level with any line ending normalized to "\n" and tab-separated fields. Row
     * 0 holds the board path, row 1 holds the white ball x and y, and each later row holds a ball
     * x, y and an optional number. Trailing empty lines are dropped by split, but a blank row in
     * the middle fails float parsing.
     */
    public void loadLevel(FileHandle content) {
        String levelContent=content.readString("GBK").replaceAll("\r\n","\n");
        levelContent=levelContent.replaceAll("\r","\n");
        String[] lines=levelContent.split("\n");
        String[][] strings=new String[lines.length][];
        for(int ii=0;ii<lines.length;ii++){
            strings[ii]=lines[ii].split("\t");
        }
        String filepath;
        filepath=strings[0][0];
        // An empty board path keeps the default board and loads no edge data.
        if(filepath.equals("")){
            GameStateData.instance.boardData = BoardData.defaultBoardData;
        }else {
            // Only the last backslash-separated part of the path is kept. It is opened as a plain
            // file resolved against the working directory.
            String[] parts=filepath.split("\\\\");
            String boardname=parts[parts.length-1];
            FileHandle fileHandle=new FileHandle(new File(boardname));
            PoolBase.getBase().boardFile=fileHandle;
            GameStateData.instance.boardData = new BoardData(fileHandle);
            GameStateData.instance.rawEdgeData=new RawEdgeData(fileHandle.name());
        }
        GameStateData.instance.whitePosition.set(Float.parseFloat(strings[1][0]),Float.parseFloat(strings[1][1]));
        for(int ii=2;ii<strings.length;ii++){
            Vector2 position=new Vector2(Float.parseFloat(strings[ii][0]),Float.parseFloat(strings[ii][1]));
            int number;
            // Example: "120\t300\t8" gives ball 8 at (120, 300). Without a third field, the number
            // is drawn uniformly from 1 to 15 inclusive.
            if(strings[ii].length>=3){
                number=Integer.parseInt(strings[ii][2]);
            }else{
                number= MathUtils.random(1,15);
            }
            GameStateData.instance.ballPositions.add(new BallData(position,number));
        }

    }

}
