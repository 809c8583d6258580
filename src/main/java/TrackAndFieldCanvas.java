/*
 * Runs five track-and-field events on one game canvas. Each paint() call both advances the game
 * and draws it, and keyPressed and keyReleased only change the shared counters that paint reads. A
 * top-level state value moves through play (0), scoring (100), the scorecard (101), the advance
 * step (222) and an image reload (22). During play, stage picks the event, and phase, actionState
 * and throwStage take one attempt from the run-up through the release to a measured result in
 * results and resultSeconds. Stage images are loaded by loadImages when the canvas is shown and
 * again in state 22, and dropped by releaseImages or clearImages.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * This class creates no thread or timer. Every per-frame counter (tick, frame, animStep,
 * runnerFrame, the bob offsets) advances once per paint call, so game speed and animation speed
 * depend on how often a repaint is requested.
 */
final class TrackAndFieldCanvas extends GameCanvas
{

    
    /**
     * Passing false to GameCanvas keeps key events flowing to keyPressed and keyReleased. The
     * screen size is copied once from the game object, so later changes to game.width or
     * game.height are not seen here, while some drawing in paint still reads game.width directly.
     */
    public TrackAndFieldCanvas(TrackAndField2 game)
    {
        super(false);
        this.game = game;
        screenWidth = game.width;
        screenHeight = game.height;
    }

    /**
     * Called from showNotify. It first asks game.gameView to release its images, then loads the
     * shared digit, HUD and sky images plus one stage-specific set, but only while state is 0. In
     * any other state it loads nothing. All loads share one try block, so a missing resource skips
     * every later load in the block, and those fields keep whatever they held before.
     */
    public final void loadImages()
    {
        game.gameView.releaseImages();
        try
        {
            if(state == 0)
            {
                // Both digit arrays hold ten images indexed by digit value. drawScores,
                // drawEventScores, drawPowerGauge and drawDistance index them directly with a
                // computed digit 0-9.
                smallDigits = new Image[10];
                bigDigits = new Image[10];
                for(int j = 0; j < smallDigits.length; j++)
                {
                    smallDigits[j] = Image.createImage("/s" + j + ".png");
                    bigDigits[j] = Image.createImage("/b" + j + ".png");
                }

                dotImage = Image.createImage("/dot.png");
                degreeImage = Image.createImage("/degree.png");
                foulImage = Image.createImage("/sfoul.png");
                lineImage = Image.createImage("/line.png");
                bgImage1 = Image.createImage("/bg11.png");
                bgImage2 = Image.createImage("/bg12.png");
                bgImage3 = Image.createImage("/bg13.png");
                pangleImage = Image.createImage("/pangle.png");
                topPanel = Image.createImage("/tpanel.png");
                speedBar = Image.createImage("/sbar.png");
                dg4Image = Image.createImage("/dg4.png");
                // Stages 1-4 share the distance marker images and bpanel1. Stage 4 reuses the
                // ball3 files of stage 3. Stage 5 loads bpanel2, six man1 images, the ball4 set
                // and eleven hj images instead of markers. A stage value outside 1-5 gets only the
                // shared images loaded above.
                switch(stage)
                {
                case 1:
                    blockDstImage = Image.createImage("/bdst.png");
                    stepDstImages = new Image[10];
                    for(int k = 0; k < stepDstImages.length; k++)
                        stepDstImages[k] = Image.createImage("/sdst" + k + ".png");

                    bottomPanel = Image.createImage("/bpanel1.png");
                    bgImage4 = Image.createImage("/bg14.png");
                    // Thirteen images for stage 1. paint draws 0-5 as the body frame chosen by
                    // runnerFrame, 6 to 10 as pieces placed around that body, and 11 and 12 after
                    // the release, so the array must reach index 12.
                    manImages = new Image[13];
                    ballImages = new Image[6];
                    for(int l = 0; l < manImages.length; l++)
                        manImages[l] = Image.createImage("/man1" + l + ".png");

                    for(int i1 = 0; i1 < ballImages.length; i1++)
                        ballImages[i1] = Image.createImage("/ball1" + i1 + ".png");

                    break;

                case 2:
                    blockDstImage = Image.createImage("/bdst.png");
                    stepDstImages = new Image[10];
                    for(int i1 = 0; i1 < stepDstImages.length; i1++)
                        stepDstImages[i1] = Image.createImage("/sdst" + i1 + ".png");

                    bottomPanel = Image.createImage("/bpanel1.png");
                    bgImage4 = Image.createImage("/bg14.png");
                    bgImage5 = Image.createImage("/bg5.png");
                    bgImage6 = Image.createImage("/bg6.png");
                    bgImage7 = Image.createImage("/bg21.png");
                    // Stage 2 uses man images 0-3 as run frames picked by runnerFrame and image 4
                    // for the release and flight. Ball image 0 flies, and ball image 1 is added
                    // beside it on landing.
                    manImages = new Image[5];
                    ballImages = new Image[2];
                    for(int j1 = 0; j1 < manImages.length; j1++)
                        manImages[j1] = Image.createImage("/man2" + j1 + ".png");

                    for(int k1 = 0; k1 < ballImages.length; k1++)
                        ballImages[k1] = Image.createImage("/ball2" + k1 + ".png");

                    break;

                case 3:
                    blockDstImage = Image.createImage("/bdst.png");
                    stepDstImages = new Image[10];
                    for(int k1 = 0; k1 < stepDstImages.length; k1++)
                        stepDstImages[k1] = Image.createImage("/sdst" + k1 + ".png");

                    bottomPanel = Image.createImage("/bpanel1.png");
                    bgImage4 = Image.createImage("/bg14.png");
                    bgImage5 = Image.createImage("/bg5.png");
                    bgImage6 = Image.createImage("/bg6.png");
                    bgImage7 = Image.createImage("/bg21.png");
                    // Stage 3 needs five man images because runnerFrame climbs to 4 after the
                    // release, and image 4 is the release and flight pose. Ball images 0 and 1
                    // make the row drawn with the figure, and ball image 2 appears only in the
                    // last landing frame.
                    manImages = new Image[5];
                    ballImages = new Image[3];
                    for(int l1 = 0; l1 < manImages.length; l1++)
                        manImages[l1] = Image.createImage("/man3" + l1 + ".png");

                    for(int i2 = 0; i2 < ballImages.length; i2++)
                        ballImages[i2] = Image.createImage("/ball3" + i2 + ".png");

                    break;

                case 4:
                    blockDstImage = Image.createImage("/bdst.png");
                    stepDstImages = new Image[10];
                    for(int i2 = 0; i2 < stepDstImages.length; i2++)
                        stepDstImages[i2] = Image.createImage("/sdst" + i2 + ".png");

                    bottomPanel = Image.createImage("/bpanel1.png");
                    bgImage4 = Image.createImage("/bg14.png");
                    bgImage5 = Image.createImage("/bg5.png");
                    bgImage6 = Image.createImage("/bg6.png");
                    bgImage7 = Image.createImage("/bg21.png");
                    // Seven man images, because actionState 1 in stage 4 steps runnerFrame up to 6
                    // and draws manImages[runnerFrame]. Ball images come from the ball3 files, and
                    // index 2 is drawn only after landing.
                    manImages = new Image[7];
                    ballImages = new Image[3];
                    for(int j2 = 0; j2 < manImages.length; j2++)
                        manImages[j2] = Image.createImage("/man4" + j2 + ".png");

                    for(int k2 = 0; k2 < ballImages.length; k2++)
                        ballImages[k2] = Image.createImage("/ball3" + k2 + ".png");

                    break;

                case 5:
                    bottomPanel = Image.createImage("/bpanel2.png");
                    bgImage4 = Image.createImage("/hjj1.png");
                    bgImage5 = Image.createImage("/hjj2.png");
                    bgImage6 = Image.createImage("/hjj3.png");
                    bgImage7 = Image.createImage("/hjj4.png");
                    // Six man images match run frames 0-5. Eleven hj images are needed because the
                    // stage 5 jump sequence in paint reads highJumpImages up to index 10.
                    manImages = new Image[6];
                    ballImages = new Image[6];
                    highJumpImages = new Image[11];
                    for(int l2 = 0; l2 < manImages.length; l2++)
                        manImages[l2] = Image.createImage("/man1" + l2 + ".png");

                    for(int i3 = 0; i3 < ballImages.length; i3++)
                        ballImages[i3] = Image.createImage("/ball4" + i3 + ".png");

                    for(int j3 = 0; j3 < highJumpImages.length; j3++)
                        highJumpImages[j3] = Image.createImage("/hj" + j3 + ".png");

                    break;
                }
            }
        }
        catch(Exception exception)
        {
            System.out.println("Error in image loading" + exception);
        }
        // Cleared after the try block whether or not loading succeeded or was skipped, so showing
        // the canvas always resumes play.
        paused = false;
    }

    /**
     * Public counterpart of clearImages that also sets paused. paint tests paused before touching
     * any image, so after this call it draws only the PAUSED bar and never reads the nulled
     * fields. loadImages restores both the images and the running state.
     */
    public final void releaseImages()
    {
        try
        {
            smallDigits = null;
            bigDigits = null;
            dotImage = null;
            degreeImage = null;
            lineImage = null;
            bgImage1 = null;
            bgImage2 = null;
            bgImage3 = null;
            bottomPanel = null;
            topPanel = null;
            speedBar = null;
            blockDstImage = null;
            stepDstImages = null;
            pangleImage = null;
            bgImage5 = null;
            bgImage6 = null;
            bgImage7 = null;
            dg4Image = null;
            highJumpImages = null;
            manImages = null;
            ballImages = null;
            foulImage = null;
        }
        catch(Exception exception)
        {
            System.out.println("Error in image loading" + exception);
        }
        paused = true;
    }

    /**
     * Nulls the same image fields as releaseImages but leaves paused unchanged. paint calls it on
     * leaving play (state 100) and before a reload (state 222). The states that follow either draw
     * only the freshly loaded menu background (101) or draw nothing from these fields (22).
     */
    private void clearImages()  {
        try {
            smallDigits = null;
            bigDigits = null;
            dotImage = null;
            degreeImage = null;
            lineImage = null;
            bgImage1 = null;
            bgImage2 = null;
            bgImage3 = null;
            bottomPanel = null;
            topPanel = null;
            speedBar = null;
            blockDstImage = null;
            stepDstImages = null;
            pangleImage = null;
            bgImage5 = null;
            bgImage6 = null;
            bgImage7 = null;
            dg4Image = null;
            highJumpImages = null;
            manImages = null;
            ballImages = null;
            foulImage = null;
        }catch(Exception exception){
            System.out.println("Error in image loading" + exception);
        }
  }

    /**
     * Standard Canvas callback when the canvas becomes visible. Returning to this screen therefore
     * reloads the stage images if play was in progress and always clears the pause flag.
     */
    public final void showNotify()
    {
        loadImages();
    }

    /**
     * Acts as both the game step and the renderer. Each unpaused call updates the counters for the
     * current state and draws the result, so one repaint is one game tick. When paused, only the
     * PAUSED bar is drawn and no game value changes.
     */
    public final void paint(Graphics g)
    {
        if(!paused)
        {
            // With soundMode 0, game.player.start() is called on every unpaused frame, and any
            // exception it throws is discarded. The paused branch below calls stop() in the same
            // way.
            if(game.soundMode == 0)
            {
                try
                {
                    game.player.start();
                }
                catch(Exception _ex) { }
            } 
            // frame cycles 0 to 1000 and then wraps. Every tenth value adds one to
            // game.timer.count, so that counter rises about once per ten painted frames.
            frame = frame >= 1000 ? 0 : frame + 1;

            if(frame % 10 == 0)
                game.timer.count++;

            // A fixed 250 by 320 black clear, independent of screenWidth and screenHeight. States
            // 100, 222 and 22 draw nothing after it, so each of them shows one black frame.
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, 250, 320);
            
            switch(state)
            {
            case 0:
                // tick times the every-other-frame and every-third-frame effects: the bgImage3
                // blink, speed decay, and the stage 4 and stage 5 frame steps. It wraps at 100000
                // and resetGame sets it back to 0.
                tick = tick >= 100000 ? 0 : tick + 1;
                // Sky gradient of 155 rows, each drawn as two one-pixel lines at y 2j-1 and 2j,
                // covering y -1 to 308. With skyOffset 50 from resetGame, row 0 is (92, 154, 200)
                // and row 154 is (246, 205, 230). If any channel falls outside 1-254, setColor is
                // skipped and that row repeats the previous colour.
                for(int j = 0; j < 155; j++)
                {
                    skyR = 100 + j - skyOffset / 6;
                    skyG = 170 + j / 3 - skyOffset / 3;
                    skyB = 225 + j / 5 - skyOffset / 2;
                    if(skyR > 0 && skyR < 255 && skyG > 0 && skyG < 255 && skyB > 0 && skyB < 255)
                        g.setColor(skyR, skyG, skyB);
                    g.drawLine(0, j * 2 - 1, screenWidth, j * 2 - 1);
                    g.drawLine(0, j * 2, screenWidth, j * 2);
                }

                // Each stage branch draws its scrolling scene first, then steps and draws the
                // athlete according to actionState. In every stage, actionState 4 is the foul
                // path, which stores -1 for the attempt.
                switch(stage)
                {
                case 1:
                    // Fifteen tiles, one screenWidth apart, scroll left with scrollX. A tile is
                    // drawn only when its left edge lies between -screenWidth and screenWidth.
                    // Example: with screenWidth 200 and scrollX 450, tile 2 at x -50 and tile 3 at
                    // x 150 are drawn, and tile 1 at x -250 is skipped.
                    for(int k = 0; k < 15; k++)
                    {
                        if((0 + screenWidth * k) - scrollX < -screenWidth || (0 + screenWidth * k) - scrollX > screenWidth)
                            continue;
                        g.drawImage(bgImage1, (0 + screenWidth * k) - scrollX, 23, 20);
                        // bgImage3 is drawn only on even ticks, so it blinks at half the frame
                        // rate.
                        if(tick % 2 == 0)
                            g.drawImage(bgImage3, (0 + screenWidth * k) - scrollX, 40, 20);
                        g.drawImage(bgImage2, (0 + screenWidth * k) - scrollX, 128, 20);
                        // World x 860 is the stage 1 line. The run-up fouls when playerX reaches
                        // 860 - scrollX, and the release measures startDistance from the same
                        // point. The line is drawn once per visible tile, always at the same
                        // position.
                        g.drawImage(lineImage, 860 - scrollX, 164, 20);
                        // Tiles 5 and up add bgImage4. Tiles 6-14 also draw blockDstImage with
                        // stepDstImages[k-5] (indices 1 to 9), followed by stepDstImages[0] five
                        // pixels to its right.
                        if(k > 4)
                        {
                            g.drawImage(bgImage4, (0 + screenWidth * k) - scrollX, 162, 20);
                            if(k > 5)
                            {
                                g.drawImage(blockDstImage, ((0 + screenWidth * k) - scrollX) - 20, 125, 20);
                                g.drawImage(stepDstImages[k - 5], (((0 + k * screenWidth) - scrollX) + 10) - 20, 130, 20);
                                g.drawImage(stepDstImages[0], ((((0 + k * screenWidth) - scrollX) + 10) + 5) - 20, 130, 20);
                            }
                        }
                    }

                    switch(actionState)
                    {
                    case 0:
                        // Phases 0 and 1 only show the standing pose. Step logic runs only in
                        // phase 2, which the first LEFT/RIGHT or 4/6 release after phase 1 starts.
                        switch(phase)
                        {
                        case 0:
                        case 1:
                            // Composite figure: the body image is anchored bottom-centre (anchor
                            // 33) at playerX, playerY. Images 6, 8 and 10 and ball image 2 are
                            // placed from a corner found as playerX minus half the body width, and
                            // playerY minus the body height and image 6's height, anchored
                            // top-left (20) or top-centre (17).
                            g.drawImage(manImages[8], (playerX - manImages[2].getWidth() / 2) - 1 + 17, (playerY - manImages[2].getHeight()) - manImages[6].getHeight() + 2 + 27, 20);
                            g.drawImage(manImages[2], playerX, playerY, 33);
                            g.drawImage(manImages[6], (playerX - manImages[2].getWidth() / 2) - 1, (playerY - manImages[2].getHeight()) - manImages[6].getHeight() + 2, 20);
                            g.drawImage(ballImages[2], (playerX - manImages[2].getWidth() / 2) - 1 + 8 + 15, (playerY - manImages[2].getHeight()) - manImages[6].getHeight() + 2 + 4 + 2, 17);
                            g.drawImage(manImages[10], (playerX - manImages[2].getWidth() / 2) - 1 + 8, (playerY - manImages[2].getHeight()) - manImages[6].getHeight() + 2 + 4, 20);
                            break;

                        case 2:
                            // Six-frame run cycle that advances one frame per paint, whatever the
                            // speed.
                            runnerFrame = runnerFrame >= 5 ? 0 : runnerFrame + 1;
                            // Speed model for the run-up. accelCounter counts frames since the
                            // last speed-raising key release. Once it reaches 5, speed halves on
                            // every frame, and every third tick it also drops by 2, never going
                            // below 2. Example with tick never a multiple of 3: speed 12 holds for
                            // five frames, then becomes 6, 3, and finally 2.
                            if(throwStage == 0)
                            {
                                if(accelCounter < 5)
                                    accelCounter++;
                                else
                                {
                                    speed /= 2;
                                    if(speed < 2)
                                        speed = 2;
                                }
                                if(tick % 3 == 0 && speed > 2)
                                {
                                    speed -= 2;
                                    if(speed < 2)
                                        speed = 2;
                                }
                                // Aiming starts when the right edge of image 6 reaches world x
                                // 500. throwStage 1 shows the angle display and lets NUM0 arm the
                                // gauge. Speed stops changing from here, because both this block
                                // and keyReleased require throwStage 0.
                                if(playerX + manImages[6].getWidth() >= 500 - scrollX)
                                    throwStage = 1;
                            }
                            // Reaching the line before releasing is a foul (actionState 4).
                            // Otherwise playerX stays fixed and the world scrolls by speed each
                            // frame. Speed is floored at 2, so the scene keeps moving throughout
                            // phase 2.
                            if(playerX >= 860 - scrollX)
                                actionState = 4;
                            else
                            {
                                if(speed < 2)
                                    speed = 2;
                                scrollX += speed;
                            }
                            
                            // Each run frame has its own body offsets (shifts +14, +6, -1, +12, +5
                            // and lifts of 8, 4 and 2 pixels) so that the attached pieces follow
                            // the body. Replacing a body image means retuning these numbers.
                            switch(runnerFrame)
                            {
                            case 0:
                                g.drawImage(manImages[9], (playerX - manImages[0].getWidth() / 2) + 14 + 16, (playerY - 8 - manImages[0].getHeight()) - manImages[6].getHeight() + 2 + 21, 20);
                                g.drawImage(manImages[0], playerX, playerY - 8, 33);
                                g.drawImage(manImages[6], (playerX - manImages[0].getWidth() / 2) + 14, (playerY - 8 - manImages[0].getHeight()) - manImages[6].getHeight() + 2, 20);
                                g.drawImage(ballImages[2], (playerX - manImages[0].getWidth() / 2) + 14 + 8 + 15, (playerY - 8 - manImages[0].getHeight()) - manImages[6].getHeight() + 2 + 4 + 2, 17);
                                g.drawImage(manImages[10], (playerX - manImages[0].getWidth() / 2) + 14 + 8, (playerY - 8 - manImages[0].getHeight()) - manImages[6].getHeight() + 2 + 4, 20);
                                break;

                            case 1:
                                g.drawImage(manImages[8], (playerX - manImages[1].getWidth() / 2) + 6 - 1 + 17, (playerY - manImages[1].getHeight()) - manImages[6].getHeight() + 1 + 20 + 27, 20);
                                g.drawImage(manImages[1], playerX, playerY, 33);
                                g.drawImage(manImages[6], (playerX - manImages[1].getWidth() / 2) + 6, (playerY - manImages[1].getHeight()) - manImages[6].getHeight() + 1, 20);
                                g.drawImage(ballImages[2], (playerX - manImages[1].getWidth() / 2) + 6 + 8 + 15, (playerY - manImages[1].getHeight()) - manImages[6].getHeight() + 1 + 4 + 2, 17);
                                g.drawImage(manImages[10], (playerX - manImages[1].getWidth() / 2) + 6 + 8, (playerY - manImages[1].getHeight()) - manImages[6].getHeight() + 1 + 4, 20);
                                break;

                            case 2:
                                g.drawImage(manImages[8], (playerX - manImages[2].getWidth() / 2) - 1 + 17, (playerY - manImages[2].getHeight()) - manImages[6].getHeight() + 2 + 27, 20);
                                g.drawImage(manImages[2], playerX, playerY, 33);
                                g.drawImage(manImages[6], (playerX - manImages[2].getWidth() / 2) - 1, (playerY - manImages[2].getHeight()) - manImages[6].getHeight() + 2, 20);
                                g.drawImage(ballImages[2], (playerX - manImages[2].getWidth() / 2) - 1 + 8 + 15, (playerY - manImages[2].getHeight()) - manImages[6].getHeight() + 2 + 4 + 2, 17);
                                g.drawImage(manImages[10], (playerX - manImages[2].getWidth() / 2) - 1 + 8, (playerY - manImages[2].getHeight()) - manImages[6].getHeight() + 2 + 4, 20);
                                break;

                            case 3:
                                g.drawImage(manImages[7], (playerX - manImages[3].getWidth() / 2) + 12 - 1, (playerY - 4 - manImages[3].getHeight()) - manImages[6].getHeight() + 1 + 20, 20);
                                g.drawImage(manImages[3], playerX, playerY - 4, 33);
                                g.drawImage(manImages[6], (playerX - manImages[3].getWidth() / 2) + 12, (playerY - 4 - manImages[3].getHeight()) - manImages[6].getHeight() + 1, 20);
                                g.drawImage(ballImages[2], (playerX - manImages[3].getWidth() / 2) + 12 + 8 + 15, (playerY - 4 - manImages[3].getHeight()) - manImages[6].getHeight() + 1 + 4 + 2, 17);
                                g.drawImage(manImages[10], (playerX - manImages[3].getWidth() / 2) + 12 + 8, (playerY - 4 - manImages[3].getHeight()) - manImages[6].getHeight() + 1 + 4, 20);
                                break;

                            case 4:
                                g.drawImage(manImages[8], (playerX - manImages[4].getWidth() / 2) + 5 + 17, (playerY - 2 - manImages[4].getHeight()) - manImages[6].getHeight() + 1 + 27, 20);
                                g.drawImage(manImages[4], playerX, playerY - 2, 33);
                                g.drawImage(manImages[6], (playerX - manImages[4].getWidth() / 2) + 5, (playerY - 2 - manImages[4].getHeight()) - manImages[6].getHeight() + 1, 20);
                                g.drawImage(ballImages[2], (playerX - manImages[4].getWidth() / 2) + 5 + 8 + 15, (playerY - 2 - manImages[4].getHeight()) - manImages[6].getHeight() + 1 + 4 + 2, 17);
                                g.drawImage(manImages[10], (playerX - manImages[4].getWidth() / 2) + 5 + 8, (playerY - 2 - manImages[4].getHeight()) - manImages[6].getHeight() + 1 + 4, 20);
                                break;

                            case 5:
                                g.drawImage(manImages[8], (playerX - manImages[5].getWidth() / 2) - 1 + 17, (playerY - manImages[5].getHeight()) - manImages[6].getHeight() + 2 + 27, 20);
                                g.drawImage(manImages[5], playerX, playerY, 33);
                                g.drawImage(manImages[6], (playerX - manImages[5].getWidth() / 2) - 1, (playerY - manImages[5].getHeight()) - manImages[6].getHeight() + 2, 20);
                                g.drawImage(ballImages[2], (playerX - manImages[5].getWidth() / 2) - 1 + 8 + 15, (playerY - manImages[5].getHeight()) - manImages[6].getHeight() + 2 + 4 + 2, 17);
                                g.drawImage(manImages[10], (playerX - manImages[5].getWidth() / 2) - 1 + 8, (playerY - manImages[5].getHeight()) - manImages[6].getHeight() + 2 + 4, 20);
                                break;

                            default:
                                break;
                            }
                            break;
                        }
                        break;

                    // Release frame, shown once. startDistance is the pixel gap between the player
                    // and the line (line at screen x 140 with playerX 100 gives 40). The frame
                    // also saves scrollX for the flight and goes straight to actionState 2,
                    // because stage 1 never uses actionState 3.
                    case 1:
                        g.drawImage(manImages[11], playerX, playerY, 33);
                        g.drawImage(ballImages[0], playerX - manImages[11].getWidth() / 2, playerY - manImages[11].getHeight() - 11, 17);
                        startDistance = Math.abs(playerX - (860 - scrollX));
                        savedScrollX = scrollX;
                        actionState = 2;
                        break;

                    case 2:
                        // Flight over animStep 1-67. The total shift of (distance + 60) * 17
                        // pixels is spread linearly, and the athlete moves left while scrollX
                        // moves forward by the same amount. Example: distance 25 gives a shift of
                        // 1445, so step 1 moves 21 pixels and step 67 moves the full 1445. Anchor
                        // 36 is bottom-left.
                        g.drawImage(manImages[12], playerX - (distance + 60) * 17 * animStep / 67, playerY, 36);
                        scrollX = savedScrollX + (distance + 60) * 17 * animStep / 67;
                        // The ball stays at screen centre. Its height changes every two steps,
                        // rising 5 pixels at a time to 65 above its start around steps 31-34, then
                        // falling back to 25 below at step 67. The sprite moves through ball
                        // images 0, 1, 2, 3 and 4 along the path, and step 67 adds ball image 5
                        // lower and to the right.
                        switch(animStep)
                        {
                        case 1:
                        case 2:
                            g.drawImage(ballImages[0], screenWidth / 2, playerY - manImages[11].getHeight() - 11 - 5, 17);
                            break;
                        case 3:
                        case 4:
                            g.drawImage(ballImages[0], screenWidth / 2, playerY - manImages[11].getHeight() - 11 - 10, 17);
                            break;
                        case 5:
                        case 6:
                            g.drawImage(ballImages[0], screenWidth / 2, playerY - manImages[11].getHeight() - 11 - 15, 17);
                            break;
                        case 7:
                        case 8:
                            g.drawImage(ballImages[0], screenWidth / 2, playerY - manImages[11].getHeight() - 11 - 20, 17);
                            break;
                        case 9:
                        case 10:
                            g.drawImage(ballImages[0], screenWidth / 2, playerY - manImages[11].getHeight() - 11 - 25, 17);
                            break;
                        case 11:
                        case 12:
                            g.drawImage(ballImages[0], screenWidth / 2, playerY - manImages[11].getHeight() - 11 - 30, 17);
                            break;
                        case 13:
                        case 14:
                            g.drawImage(ballImages[1], screenWidth / 2, playerY - manImages[11].getHeight() - 11 - 30, 17);
                            break;
                        case 15:
                        case 16:
                            g.drawImage(ballImages[1], screenWidth / 2, playerY - manImages[11].getHeight() - 11 - 35, 17);
                            break;
                        case 17:
                        case 18:
                            g.drawImage(ballImages[1], screenWidth / 2, playerY - manImages[11].getHeight() - 11 - 40, 17);
                            break;
                        case 19:
                        case 20:
                            g.drawImage(ballImages[1], screenWidth / 2, playerY - manImages[11].getHeight() - 11 - 45, 17);
                            break;
                        case 21:
                        case 22:
                            g.drawImage(ballImages[1], screenWidth / 2, playerY - manImages[11].getHeight() - 11 - 50, 17);
                            break;
                        case 23:
                        case 24:
                            g.drawImage(ballImages[1], screenWidth / 2, playerY - manImages[11].getHeight() - 11 - 55, 17);
                            break;
                        case 25:
                        case 26:
                            g.drawImage(ballImages[2], screenWidth / 2, playerY - manImages[11].getHeight() - 11 - 55, 17);
                            break;
                        case 27:
                        case 28:
                            g.drawImage(ballImages[2], screenWidth / 2, playerY - manImages[11].getHeight() - 11 - 60, 17);
                            break;
                        case 29:
                        case 30:
                            g.drawImage(ballImages[2], screenWidth / 2, playerY - manImages[11].getHeight() - 11 - 60, 17);
                            break;
                        case 31:
                        case 32:
                            g.drawImage(ballImages[2], screenWidth / 2, playerY - manImages[11].getHeight() - 11 - 65, 17);
                            break;
                        case 33:
                        case 34:
                            g.drawImage(ballImages[2], screenWidth / 2, playerY - manImages[11].getHeight() - 11 - 65, 17);
                            break;
                        case 35:
                        case 36:
                            g.drawImage(ballImages[2], screenWidth / 2, playerY - manImages[11].getHeight() - 11 - 60, 17);
                            break;
                        case 37:
                        case 38:
                            g.drawImage(ballImages[2], screenWidth / 2, playerY - manImages[11].getHeight() - 11 - 55, 17);
                            break;
                        case 39:
                        case 40:
                            g.drawImage(ballImages[2], screenWidth / 2, playerY - manImages[11].getHeight() - 11 - 50, 17);
                            break;
                        case 41:
                        case 42:
                            g.drawImage(ballImages[2], screenWidth / 2, playerY - manImages[11].getHeight() - 11 - 45, 17);
                            break;
                        case 43:
                        case 44:
                            g.drawImage(ballImages[2], screenWidth / 2, playerY - manImages[11].getHeight() - 11 - 15 - 25, 17);
                            break;
                        case 45:
                        case 46:
                            g.drawImage(ballImages[3], screenWidth / 2, playerY - manImages[11].getHeight() - 11 - 15 - 25, 17);
                            break;
                        case 47:
                        case 48:
                            g.drawImage(ballImages[3], screenWidth / 2, playerY - manImages[11].getHeight() - 11 - 15 - 20, 17);
                            break;
                        case 49:
                        case 50:
                            g.drawImage(ballImages[3], screenWidth / 2, playerY - manImages[11].getHeight() - 11 - 15 - 15, 17);
                            break;
                        case 51:
                        case 52:
                            g.drawImage(ballImages[3], screenWidth / 2, playerY - manImages[11].getHeight() - 11 - 15 - 10, 17);
                            break;
                        case 53:
                        case 54:
                            g.drawImage(ballImages[3], screenWidth / 2, playerY - manImages[11].getHeight() - 11 - 15 - 5, 17);
                            break;
                        case 55:
                        case 56:
                            g.drawImage(ballImages[3], screenWidth / 2, playerY - manImages[11].getHeight() - 11 - 15, 17);
                            break;
                        case 57:
                        case 58:
                            g.drawImage(ballImages[4], screenWidth / 2, playerY - manImages[11].getHeight() - 11 - 15, 17);
                            break;
                        case 59:
                        case 60:
                            g.drawImage(ballImages[4], screenWidth / 2, playerY - manImages[11].getHeight() - 11 - 15 + 5, 17);
                            break;
                        case 61:
                        case 62:
                            g.drawImage(ballImages[4], screenWidth / 2, playerY - manImages[11].getHeight() - 11 - 15 + 10, 17);
                            break;
                        case 63:
                        case 64:
                            g.drawImage(ballImages[4], screenWidth / 2, playerY - manImages[11].getHeight() - 11 - 15 + 15, 17);
                            break;
                        case 65:
                        case 66:
                            g.drawImage(ballImages[4], screenWidth / 2, playerY - manImages[11].getHeight() - 11 - 15 + 20, 17);
                            break;
                        case 67:
                            g.drawImage(ballImages[4], screenWidth / 2, playerY - manImages[11].getHeight() - 11 - 15 + 25, 17);
                            g.drawImage(ballImages[5], screenWidth / 2 - ballImages[4].getWidth() / 2 + 75, playerY - manImages[11].getHeight() - 11 - 15 + 25 + 53, 20);
                            break;
                        }
                        // animStep stops at 67. The block below then runs once, guarded by
                        // resultShown, and later frames keep redrawing the final flight pose until
                        // FIRE or 5 leaves for the scorecard.
                        if(animStep < 67)
                        {
                            animStep++;
                            break;
                        }
                        if(resultShown == 0)
                        {
                            // Results are measured in units of 17 pixels: targetDistance =
                            // |(distance + 60) * 17 - startDistance + half the width of ball image
                            // 4|. Example: distance 25, startDistance 45 and half width 10 give
                            // 1410, so resultFirst is 82 (82 * 17 = 1394) and resultSecond is 16
                            // plus a random 0-9. The remainder is at most 16, so resultSecond can
                            // reach 25.
                            if(targetDistance == 0)
                                targetDistance = Math.abs((distance + 60) * 17 - startDistance + ballImages[4].getWidth() / 2);
                            if(resultFirst == 0)
                                resultFirst = targetDistance / 17;
                            if(resultSecond == 0)
                                resultSecond = targetDistance - (targetDistance / 17) * 17 + Math.abs(random.nextInt() % 10);
                            results[eventIndex] = resultFirst;
                            resultSeconds[eventIndex] = resultSecond;
                            resultShown = 1;
                        }
                        break;

                    // Foul: the attempt is stored as -1 for both parts. drawEventScores shows a
                    // negative result as foulImage, and scoring in state 100 adds nothing for it.
                    // Setting resultShown to 1 lets FIRE or 5 move on, and this branch repeats
                    // every frame until then.
                    case 4:
                        results[eventIndex] = -1;
                        resultSeconds[eventIndex] = -1;
                        resultShown = 1;
                        g.drawImage(manImages[8], (playerX - manImages[2].getWidth() / 2) - 1 + 17, (playerY - manImages[2].getHeight()) - manImages[6].getHeight() + 2 + 27, 20);
                        g.drawImage(manImages[2], playerX, playerY, 33);
                        g.drawImage(manImages[6], (playerX - manImages[2].getWidth() / 2) - 1, (playerY - manImages[2].getHeight()) - manImages[6].getHeight() + 2, 20);
                        g.drawImage(ballImages[2], (playerX - manImages[2].getWidth() / 2) - 1 + 8 + 15, (playerY - manImages[2].getHeight()) - manImages[6].getHeight() + 2 + 4 + 2, 17);
                        g.drawImage(manImages[10], (playerX - manImages[2].getWidth() / 2) - 1 + 8, (playerY - manImages[2].getHeight()) - manImages[6].getHeight() + 2 + 4, 20);
                        break;
                    }
                    break;

                case 2:
                    // Same tile culling as stage 1, but every visible tile draws bgImage4, and
                    // tiles 1-9 carry markers 73 pixels in, using stepDstImages[k] followed by
                    // stepDstImages[0].
                    for(int k = 0; k < 15; k++)
                    {
                        if((0 + screenWidth * k) - scrollX < -screenWidth || (0 + screenWidth * k) - scrollX > screenWidth)
                            continue;
                        g.drawImage(bgImage1, (0 + screenWidth * k) - scrollX, 23, 20);
                        if(tick % 2 == 0)
                            g.drawImage(bgImage3, (0 + screenWidth * k) - scrollX, 40, 20);
                        g.drawImage(bgImage2, (0 + screenWidth * k) - scrollX, 128, 20);
                        g.drawImage(bgImage4, (0 + screenWidth * k) - scrollX, 162, 20);
                        if(k > 0 && k < 10)
                        {
                            g.drawImage(blockDstImage, (0 + screenWidth * k) - scrollX + 73, 125, 20);
                            g.drawImage(stepDstImages[k], (0 + k * screenWidth) - scrollX + 10 + 73, 130, 20);
                            g.drawImage(stepDstImages[0], (0 + k * screenWidth) - scrollX + 10 + 5 + 73, 130, 20);
                        }
                    }
                    // bgImage7 and bgImage5 are pinned to world x 0 and slide away as scrollX
                    // grows. bgImage6 is drawn after the athlete, at the end of this branch, so it
                    // sits in front of him.
                    g.drawImage(bgImage7, 0 - scrollX, 168, 20);
                    g.drawImage(bgImage5, 0 - scrollX, 114, 20);

                    switch(actionState)
                    {
                    case 0:
                        switch(phase)
                        {
                        case 0:
                        case 1:
                            g.drawImage(manImages[0], playerX, playerY, 33);
                            break;

                        case 2:
                            // The run-up runs only while throwStage and throwFlag are both 0, so
                            // the first NUM0 press, which sets both to 1, freezes the athlete in
                            // place. The world does not scroll here: playerX itself moves one
                            // pixel per frame, and passing x 65 is a foul. Speed only feeds the
                            // distance formula.
                            if(throwStage == 0 && throwFlag == 0)
                            {
                                if(accelCounter < 5)
                                    accelCounter++;
                                else
                                {
                                    speed /= 2;
                                    if(speed < 2)
                                        speed = 2;
                                }
                                if(tick % 3 == 0 && speed > 2)
                                {
                                    speed -= 2;
                                    if(speed < 2)
                                        speed = 2;
                                }
                                if(playerX <= 65)
                                    playerX++;
                                else
                                    actionState = 4;
                                // Four run frames, 0 to 3, one per frame.
                                runnerFrame = runnerFrame >= 3 ? 0 : runnerFrame + 1;
                            }
                            g.drawImage(manImages[runnerFrame], playerX, playerY, 33);
                            break;
                        }
                        break;

                    // After release the run cycle continues until runnerFrame is 0, then switches
                    // to actionState 2. Example: starting at frame 2 it shows 3, then 0, then 0
                    // again, switching on that last frame. Starting at 0, it switches at once.
                    case 1:
                        if(runnerFrame > 0)
                        {
                            if(runnerFrame < 3)
                                runnerFrame++;
                            else
                                runnerFrame = 0;
                        } else
                        {
                            actionState = 2;
                        }
                        g.drawImage(manImages[runnerFrame], playerX, playerY, 33);
                        break;

                    case 2:
                        // startDistance is the gap to world x 83. scrollX is still 0 here, because
                        // resetGame zeroes it and the stage 2 run never scrolls, so playerX 60
                        // gives 23. scrollX is saved for the flight as in stage 1.
                        g.drawImage(manImages[4], playerX - scrollX, playerY, 33);
                        g.drawImage(ballImages[0], 80, 135, 33);
                        startDistance = Math.abs(playerX - (83 - scrollX));
                        savedScrollX = scrollX;
                        actionState = 3;
                        break;

                    case 3:
                        // Flight spreads (distance + 40) * 17 pixels over 34 steps. The ball stays
                        // at x 80 and is drawn at y 130 - bobY. bobY rises 5 per step for steps
                        // 1-8 and 1 per step for 9-14, then falls 1 per step for 15-18 and 5 per
                        // step for 19-33. The ball peaks at y 84 on step 15 and lands at y 170 on
                        // step 34, where ball image 1 is added beside it.
                        g.drawImage(manImages[4], playerX - (distance + 40) * 17 * animStep / 34, playerY, 36);
                        scrollX = savedScrollX + (distance + 40) * 17 * animStep / 34;
                        if(animStep < 34)
                        {
                            g.drawImage(ballImages[0], 80, 130 - bobY, 17);
                            if(animStep >= 1 && animStep <= 8)
                                bobY += 5;
                            else if(animStep >= 9 && animStep <= 14)
                                bobY++;
                            else if(animStep >= 15 && animStep <= 18)
                                bobY--;
                            else if(animStep >= 19 && animStep <= 33)
                                bobY -= 5;
                        } else
                        {
                            g.drawImage(ballImages[0], 80, 170, 17);
                            g.drawImage(ballImages[1], 80 - ballImages[0].getWidth() / 2 - 1, 173, 20);
                        }
                        if(animStep < 34)
                        {
                            animStep++;
                            break;
                        }
                        if(resultShown == 0)
                        {
                            // Same 17-pixel unit as stage 1, with no ball-width term. Example:
                            // distance 20 and startDistance 23 give 60 * 17 - 23 = 997, so
                            // resultFirst is 58 (986) and resultSecond is 11 plus a random 0-9.
                            if(targetDistance == 0)
                                targetDistance = Math.abs((distance + 40) * 17 - startDistance);
                            if(resultFirst == 0)
                                resultFirst = targetDistance / 17;
                            if(resultSecond == 0)
                                resultSecond = targetDistance - (targetDistance / 17) * 17 + Math.abs(random.nextInt() % 10);
                            results[eventIndex] = resultFirst;
                            resultSeconds[eventIndex] = resultSecond;
                            resultShown = 1;
                        }
                        break;

                    case 4:
                        results[eventIndex] = -1;
                        resultSeconds[eventIndex] = -1;
                        resultShown = 1;
                        g.drawImage(manImages[0], playerX, playerY, 33);
                        // dg4Image is centred on the screen (anchor 3) over the foul pose. The
                        // stage 1 foul draws no such image.
                        g.drawImage(dg4Image, screenWidth / 2, screenHeight / 2, 3);
                        break;
                    }
                    g.drawImage(bgImage6, 0 - scrollX, 117, 20);
                    break;

                case 3:
                    // Stage 3 scenery matches stage 2, with the markers placed 80 pixels in.
                    for(int k = 0; k < 15; k++)
                    {
                        if((0 + screenWidth * k) - scrollX < -screenWidth || (0 + screenWidth * k) - scrollX > screenWidth)
                            continue;
                        g.drawImage(bgImage1, (0 + screenWidth * k) - scrollX, 23, 20);
                        if(tick % 2 == 0)
                            g.drawImage(bgImage3, (0 + screenWidth * k) - scrollX, 40, 20);
                        g.drawImage(bgImage2, (0 + screenWidth * k) - scrollX, 128, 20);
                        g.drawImage(bgImage4, (0 + screenWidth * k) - scrollX, 162, 20);
                        if(k > 0 && k < 10)
                        {
                            g.drawImage(blockDstImage, (0 + screenWidth * k) - scrollX + 80, 125, 20);
                            g.drawImage(stepDstImages[k], (0 + k * screenWidth) - scrollX + 10 + 80, 130, 20);
                            g.drawImage(stepDstImages[0], (0 + k * screenWidth) - scrollX + 10 + 5 + 80, 130, 20);
                        }
                    }
                    g.drawImage(bgImage7, 0 - scrollX, 168, 20);
                    g.drawImage(bgImage5, 0 - scrollX, 114, 20);

                    switch(actionState)
                    {
                    case 0:
                        // The standing pose adds four copies of ball image 1 in a short column and
                        // ball image 0 just below them, all placed from the body's top-left
                        // corner.
                        switch(phase)
                        {
                        case 0:
                        case 1:
                            g.drawImage(manImages[0], playerX, playerY, 33);
                            g.drawImage(ballImages[1], playerX - manImages[0].getWidth() / 2 + 25, playerY - manImages[0].getHeight() + 36, 20);
                            g.drawImage(ballImages[1], playerX - manImages[0].getWidth() / 2 + 25 + 1, playerY - manImages[0].getHeight() + 36 + 3, 20);
                            g.drawImage(ballImages[1], playerX - manImages[0].getWidth() / 2 + 25 + 1, playerY - manImages[0].getHeight() + 36 + 6, 20);
                            g.drawImage(ballImages[1], playerX - manImages[0].getWidth() / 2 + 25 + 1, playerY - manImages[0].getHeight() + 36 + 9, 20);
                            g.drawImage(ballImages[0], playerX - manImages[0].getWidth() / 2 + 22, playerY - manImages[0].getHeight() + 36 + 9 + 3, 20);
                            break;

                        case 2:
                            // Same run-up rules as stage 2: one pixel per frame, a foul past x 65,
                            // and a freeze on the first NUM0 press. This stage has only three run
                            // frames, 0 to 2.
                            if(throwStage == 0 && throwFlag == 0)
                            {
                                if(accelCounter < 5)
                                    accelCounter++;
                                else
                                {
                                    speed /= 2;
                                    if(speed < 2)
                                        speed = 2;
                                }
                                if(tick % 3 == 0 && speed > 2)
                                {
                                    speed -= 2;
                                    if(speed < 2)
                                        speed = 2;
                                }
                                if(playerX <= 65)
                                    playerX++;
                                else
                                    actionState = 4;
                                runnerFrame = runnerFrame >= 2 ? 0 : runnerFrame + 1;
                            }
                            g.drawImage(manImages[runnerFrame], playerX, playerY, 33);
                            // Only frames 0 and 2 draw the ball row, and frame 1 shows the body
                            // alone. Case 3 is reached only from actionState 1, where runnerFrame
                            // climbs past 2.
                            switch(runnerFrame)
                            {
                            case 0:
                                g.drawImage(ballImages[1], playerX - manImages[0].getWidth() / 2 + 24, playerY - manImages[0].getHeight() + 36, 20);
                                g.drawImage(ballImages[1], playerX - manImages[0].getWidth() / 2 + 24 + 3, playerY - manImages[0].getHeight() + 36 + 1, 20);
                                g.drawImage(ballImages[1], playerX - manImages[0].getWidth() / 2 + 24 + 6, playerY - manImages[0].getHeight() + 36 + 2, 20);
                                g.drawImage(ballImages[1], playerX - manImages[0].getWidth() / 2 + 24 + 9, playerY - manImages[0].getHeight() + 36 + 3, 20);
                                g.drawImage(ballImages[0], playerX - manImages[0].getWidth() / 2 + 24 + 12, playerY - manImages[0].getHeight() + 37, 20);
                                break;

                            case 2:
                                g.drawImage(ballImages[1], playerX - manImages[2].getWidth() / 2 - 2, playerY - manImages[2].getHeight() + 22, 20);
                                g.drawImage(ballImages[1], playerX - manImages[2].getWidth() / 2 - 2 - 3, playerY - manImages[2].getHeight() + 22 - 1, 20);
                                g.drawImage(ballImages[1], playerX - manImages[2].getWidth() / 2 - 2 - 6, playerY - manImages[2].getHeight() + 22 - 2, 20);
                                g.drawImage(ballImages[1], playerX - manImages[2].getWidth() / 2 - 2 - 9, playerY - manImages[2].getHeight() + 22 - 3, 20);
                                g.drawImage(ballImages[0], playerX - manImages[2].getWidth() / 2 - 2 - 9 - 10, playerY - manImages[2].getHeight() + 14, 20);
                                break;

                            case 3:
                                g.drawImage(ballImages[1], playerX - manImages[3].getWidth() / 2 + 4, playerY - manImages[3].getHeight() + 8, 20);
                                g.drawImage(ballImages[1], playerX - manImages[3].getWidth() / 2 + 4 - 1, playerY - manImages[3].getHeight() + 8 - 3, 20);
                                g.drawImage(ballImages[1], playerX - manImages[3].getWidth() / 2 + 4 - 2, playerY - manImages[3].getHeight() + 8 - 6, 20);
                                g.drawImage(ballImages[1], playerX - manImages[3].getWidth() / 2 + 4 - 3, playerY - manImages[3].getHeight() + 8 - 9, 20);
                                g.drawImage(ballImages[0], playerX - manImages[3].getWidth() / 2 - 4, playerY - manImages[3].getHeight() - 11, 20);
                                break;
                            }
                            break;
                        }
                        break;

                    case 1:
                        // After release runnerFrame climbs by one per frame up to 4, then
                        // actionState 2 follows. Frames 1 and 4 draw no ball images.
                        if(runnerFrame < 4)
                            runnerFrame++;
                        else
                            actionState = 2;
                        g.drawImage(manImages[runnerFrame], playerX, playerY, 33);
                        switch(runnerFrame)
                        {
                        case 0:
                            g.drawImage(ballImages[1], playerX - manImages[0].getWidth() / 2 + 24, playerY - manImages[0].getHeight() + 36, 20);
                            g.drawImage(ballImages[1], playerX - manImages[0].getWidth() / 2 + 24 + 3, playerY - manImages[0].getHeight() + 36 + 1, 20);
                            g.drawImage(ballImages[1], playerX - manImages[0].getWidth() / 2 + 24 + 6, playerY - manImages[0].getHeight() + 36 + 2, 20);
                            g.drawImage(ballImages[1], playerX - manImages[0].getWidth() / 2 + 24 + 9, playerY - manImages[0].getHeight() + 36 + 3, 20);
                            g.drawImage(ballImages[0], playerX - manImages[0].getWidth() / 2 + 24 + 12, playerY - manImages[0].getHeight() + 37, 20);
                            break;

                        case 2:
                            g.drawImage(ballImages[1], playerX - manImages[2].getWidth() / 2 - 2, playerY - manImages[2].getHeight() + 22, 20);
                            g.drawImage(ballImages[1], playerX - manImages[2].getWidth() / 2 - 2 - 3, playerY - manImages[2].getHeight() + 22 - 1, 20);
                            g.drawImage(ballImages[1], playerX - manImages[2].getWidth() / 2 - 2 - 6, playerY - manImages[2].getHeight() + 22 - 2, 20);
                            g.drawImage(ballImages[1], playerX - manImages[2].getWidth() / 2 - 2 - 9, playerY - manImages[2].getHeight() + 22 - 3, 20);
                            g.drawImage(ballImages[0], playerX - manImages[2].getWidth() / 2 - 2 - 9 - 10, playerY - manImages[2].getHeight() + 14, 20);
                            break;

                        case 3:
                            g.drawImage(ballImages[1], playerX - manImages[3].getWidth() / 2 + 4, playerY - manImages[3].getHeight() + 8, 20);
                            g.drawImage(ballImages[1], playerX - manImages[3].getWidth() / 2 + 4 - 1, playerY - manImages[3].getHeight() + 8 - 3, 20);
                            g.drawImage(ballImages[1], playerX - manImages[3].getWidth() / 2 + 4 - 2, playerY - manImages[3].getHeight() + 8 - 6, 20);
                            g.drawImage(ballImages[1], playerX - manImages[3].getWidth() / 2 + 4 - 3, playerY - manImages[3].getHeight() + 8 - 9, 20);
                            g.drawImage(ballImages[0], playerX - manImages[3].getWidth() / 2 - 4, playerY - manImages[3].getHeight() - 11, 20);
                            break;
                        }
                        break;

                    case 2:
                        // Release frame: man image 4 is drawn at playerX - scrollX (scrollX is
                        // still 0), and the ball row is drawn at screen centre, stepping 3 pixels
                        // right and 1 pixel up per image. startDistance and savedScrollX are taken
                        // the same way as in stage 2.
                        g.drawImage(manImages[4], playerX - scrollX, playerY, 33);
                        g.drawImage(ballImages[1], screenWidth / 2 - 9, playerY - manImages[4].getHeight() + 5, 20);
                        g.drawImage(ballImages[1], screenWidth / 2 - 6, playerY - manImages[4].getHeight() + 4, 20);
                        g.drawImage(ballImages[1], screenWidth / 2 - 3, playerY - manImages[4].getHeight() + 3, 20);
                        g.drawImage(ballImages[1], screenWidth / 2, playerY - manImages[4].getHeight() + 2, 20);
                        g.drawImage(ballImages[1], screenWidth / 2 + 3, playerY - manImages[4].getHeight() + 1, 20);
                        g.drawImage(ballImages[1], screenWidth / 2 + 6, playerY - manImages[4].getHeight(), 20);
                        g.drawImage(ballImages[0], screenWidth / 2 + 9, playerY - manImages[4].getHeight() - 5, 20);
                        startDistance = Math.abs(playerX - (83 - scrollX));
                        savedScrollX = scrollX;
                        actionState = 3;
                        break;

                    case 3:
                        // Flight spreads (distance + 50) * 17 pixels over 32 steps. Each step
                        // range has its own accumulator. bobY2 lifts the row 5 per step over steps
                        // 1-4, and bobY3 does the same over 5-10 from a base 20 higher. bobY4
                        // lowers the row 5 per step from step 12 on, starting 45 higher. bobY5
                        // lowers it over 25-31. Step 32 then shows three landing frames chosen by
                        // animSub.
                        g.drawImage(manImages[4], playerX - (distance + 50) * 17 * animStep / 32, playerY, 36);
                        scrollX = savedScrollX + (distance + 50) * 17 * animStep / 32;
                        if(animStep >= 1 && animStep <= 4)
                        {
                            g.drawImage(ballImages[1], screenWidth / 2 - 9, playerY - manImages[4].getHeight() - bobY2, 20);
                            g.drawImage(ballImages[1], screenWidth / 2 - 6, playerY - manImages[4].getHeight() - 1 - bobY2, 20);
                            g.drawImage(ballImages[1], screenWidth / 2 - 3, playerY - manImages[4].getHeight() - 2 - bobY2, 20);
                            g.drawImage(ballImages[1], screenWidth / 2, playerY - manImages[4].getHeight() - 3 - bobY2, 20);
                            g.drawImage(ballImages[1], screenWidth / 2 + 3, playerY - manImages[4].getHeight() - 4 - bobY2, 20);
                            g.drawImage(ballImages[1], screenWidth / 2 + 6, playerY - manImages[4].getHeight() - 5 - bobY2, 20);
                            g.drawImage(ballImages[0], screenWidth / 2 + 9, playerY - manImages[4].getHeight() - 10 - bobY2, 20);
                            bobY2 += 5;
                        } else
                        if(animStep >= 5 && animStep <= 10)
                        {
                            g.drawImage(ballImages[1], screenWidth / 2 - 9, playerY - manImages[4].getHeight() - 3 - 20 - bobY3, 20);
                            g.drawImage(ballImages[1], screenWidth / 2 - 6, playerY - manImages[4].getHeight() - 4 - 20 - bobY3, 20);
                            g.drawImage(ballImages[1], screenWidth / 2 - 3, playerY - manImages[4].getHeight() - 5 - 20 - bobY3, 20);
                            g.drawImage(ballImages[1], screenWidth / 2, playerY - manImages[4].getHeight() - 6 - 20 - bobY3, 20);
                            g.drawImage(ballImages[1], screenWidth / 2 + 3, playerY - manImages[4].getHeight() - 6 - 20 - bobY3, 20);
                            g.drawImage(ballImages[1], screenWidth / 2 + 6, playerY - manImages[4].getHeight() - 6 - 20 - bobY3, 20);
                            g.drawImage(ballImages[0], screenWidth / 2 + 9, playerY - manImages[4].getHeight() - 10 - 20 - bobY3, 20);
                            bobY3 += 5;
                        } else
                        if(animStep >= 11 && animStep <= 24)
                        {
                            g.drawImage(ballImages[1], screenWidth / 2 - 9, playerY - manImages[4].getHeight() - 10 - 45 + bobY4, 20);
                            g.drawImage(ballImages[1], screenWidth / 2 - 6, playerY - manImages[4].getHeight() - 10 - 45 + bobY4, 20);
                            g.drawImage(ballImages[1], screenWidth / 2 - 3, playerY - manImages[4].getHeight() - 10 - 45 + bobY4, 20);
                            g.drawImage(ballImages[1], screenWidth / 2, playerY - manImages[4].getHeight() - 9 - 45 + bobY4, 20);
                            g.drawImage(ballImages[1], screenWidth / 2 + 3, playerY - manImages[4].getHeight() - 8 - 45 + bobY4, 20);
                            g.drawImage(ballImages[1], screenWidth / 2 + 6, playerY - manImages[4].getHeight() - 7 - 45 + bobY4, 20);
                            g.drawImage(ballImages[0], screenWidth / 2 + 9, playerY - manImages[4].getHeight() - 10 - 45 + bobY4, 20);
                            if(animStep > 11)
                                bobY4 += 5;
                        } else
                        if(animStep >= 25 && animStep <= 31)
                        {
                            g.drawImage(ballImages[1], screenWidth / 2 - 9, playerY - manImages[4].getHeight() + 10 - 3 + bobY5, 20);
                            g.drawImage(ballImages[1], screenWidth / 2 - 6, playerY - manImages[4].getHeight() + 10 - 2 + bobY5, 20);
                            g.drawImage(ballImages[1], screenWidth / 2 - 3, playerY - manImages[4].getHeight() + 10 - 1 + bobY5, 20);
                            g.drawImage(ballImages[1], screenWidth / 2, playerY - manImages[4].getHeight() + 10 + bobY5, 20);
                            g.drawImage(ballImages[1], screenWidth / 2 + 3, playerY - manImages[4].getHeight() + 10 + 1 + bobY5, 20);
                            g.drawImage(ballImages[1], screenWidth / 2 + 6, playerY - manImages[4].getHeight() + 10 + 2 + bobY5, 20);
                            g.drawImage(ballImages[0], screenWidth / 2 + 9, playerY - manImages[4].getHeight() + 10 + bobY5, 20);
                            bobY5 += 5;
                        } else
                        if(animStep == 32)
                        {
                            switch(animSub)
                            {
                            case 0:
                                g.drawImage(ballImages[1], screenWidth / 2 - 6, playerY - manImages[4].getHeight() + 47 + 6, 20);
                                g.drawImage(ballImages[1], screenWidth / 2 - 4, playerY - manImages[4].getHeight() + 47 + 5, 20);
                                g.drawImage(ballImages[1], screenWidth / 2 - 2, playerY - manImages[4].getHeight() + 47 + 5, 20);
                                g.drawImage(ballImages[1], screenWidth / 2, playerY - manImages[4].getHeight() + 47 + 6, 20);
                                g.drawImage(ballImages[1], screenWidth / 2 + 2, playerY - manImages[4].getHeight() + 47 + 4, 20);
                                g.drawImage(ballImages[1], screenWidth / 2 + 4, playerY - manImages[4].getHeight() + 47 + 5, 20);
                                g.drawImage(ballImages[0], screenWidth / 2 + 6, playerY - manImages[4].getHeight() + 47, 20);
                                break;

                            case 1:
                                g.drawImage(ballImages[1], screenWidth / 2 - 6, playerY - manImages[4].getHeight() + 47 + 3, 20);
                                g.drawImage(ballImages[1], screenWidth / 2 - 4, playerY - manImages[4].getHeight() + 47 + 1, 20);
                                g.drawImage(ballImages[1], screenWidth / 2 - 2, playerY - manImages[4].getHeight() + 47 - 1, 20);
                                g.drawImage(ballImages[1], screenWidth / 2, playerY - manImages[4].getHeight() + 47 - 2, 20);
                                g.drawImage(ballImages[1], screenWidth / 2 + 2, playerY - manImages[4].getHeight() + 47, 20);
                                g.drawImage(ballImages[1], screenWidth / 2 + 4, playerY - manImages[4].getHeight() + 47 + 2, 20);
                                g.drawImage(ballImages[0], screenWidth / 2 + 6, playerY - manImages[4].getHeight() + 47, 20);
                                break;

                            case 2:
                                g.drawImage(ballImages[2], screenWidth / 2 + 6 - 1, playerY - manImages[4].getHeight() + 47 + 8, 20);
                                g.drawImage(ballImages[1], screenWidth / 2 - 6, playerY - manImages[4].getHeight() + 47 + 7, 20);
                                g.drawImage(ballImages[1], screenWidth / 2 - 4, playerY - manImages[4].getHeight() + 47 + 7, 20);
                                g.drawImage(ballImages[1], screenWidth / 2 - 2, playerY - manImages[4].getHeight() + 47 + 7, 20);
                                g.drawImage(ballImages[1], screenWidth / 2, playerY - manImages[4].getHeight() + 47 + 7, 20);
                                g.drawImage(ballImages[1], screenWidth / 2 + 2, playerY - manImages[4].getHeight() + 47 + 6, 20);
                                g.drawImage(ballImages[1], screenWidth / 2 + 4, playerY - manImages[4].getHeight() + 47 + 5, 20);
                                g.drawImage(ballImages[0], screenWidth / 2 + 6, playerY - manImages[4].getHeight() + 47, 20);
                                break;
                            }
                        }
                        // animStep stops at 32, then animSub counts from 0 to 2, one per frame.
                        // The result is therefore stored only after all three landing frames have
                        // been shown.
                        if(animStep < 32)
                        {
                            animStep++;
                            break;
                        }
                        if(animSub < 2)
                        {
                            animSub++;
                            break;
                        }
                        if(resultShown == 0)
                        {
                            // Example: distance 20 and startDistance 23 give 70 * 17 - 23 = 1167,
                            // so resultFirst is 68 (68 * 17 = 1156) and resultSecond is 11 plus a
                            // random 0-9.
                            if(targetDistance == 0)
                                targetDistance = Math.abs((distance + 50) * 17 - startDistance);
                            if(resultFirst == 0)
                                resultFirst = targetDistance / 17;
                            if(resultSecond == 0)
                                resultSecond = targetDistance - (targetDistance / 17) * 17 + Math.abs(random.nextInt() % 10);
                            results[eventIndex] = resultFirst;
                            resultSeconds[eventIndex] = resultSecond;
                            resultShown = 1;
                        }
                        break;

                    case 4:
                        // Stage 3 foul: the standing pose with its ball column, plus the centred
                        // dg4Image, redrawn every frame.
                        results[eventIndex] = -1;
                        resultSeconds[eventIndex] = -1;
                        resultShown = 1;
                        g.drawImage(manImages[0], playerX, playerY, 33);
                        g.drawImage(ballImages[1], playerX - manImages[0].getWidth() / 2 + 25, playerY - manImages[0].getHeight() + 36, 20);
                        g.drawImage(ballImages[1], playerX - manImages[0].getWidth() / 2 + 25 + 1, playerY - manImages[0].getHeight() + 36 + 3, 20);
                        g.drawImage(ballImages[1], playerX - manImages[0].getWidth() / 2 + 25 + 1, playerY - manImages[0].getHeight() + 36 + 6, 20);
                        g.drawImage(ballImages[1], playerX - manImages[0].getWidth() / 2 + 25 + 1, playerY - manImages[0].getHeight() + 36 + 9, 20);
                        g.drawImage(ballImages[0], playerX - manImages[0].getWidth() / 2 + 22, playerY - manImages[0].getHeight() + 36 + 9 + 3, 20);
                        g.drawImage(dg4Image, screenWidth / 2, screenHeight / 2, 3);
                        break;
                    }
                    g.drawImage(bgImage6, 0 - scrollX, 117, 20);
                    break;

                case 4:
                    // Stage 4 scenery matches stage 2, with the markers placed 90 pixels in.
                    for(int k = 0; k < 15; k++)
                    {
                        if((0 + screenWidth * k) - scrollX < -screenWidth || (0 + screenWidth * k) - scrollX > screenWidth)
                            continue;
                        g.drawImage(bgImage1, (0 + screenWidth * k) - scrollX, 23, 20);
                        if(tick % 2 == 0)
                            g.drawImage(bgImage3, (0 + screenWidth * k) - scrollX, 40, 20);
                        g.drawImage(bgImage2, (0 + screenWidth * k) - scrollX, 128, 20);
                        g.drawImage(bgImage4, (0 + screenWidth * k) - scrollX, 162, 20);
                        if(k > 0 && k < 10)
                        {
                            g.drawImage(blockDstImage, (0 + screenWidth * k) - scrollX + 90, 125, 20);
                            g.drawImage(stepDstImages[k], (0 + k * screenWidth) - scrollX + 10 + 90, 130, 20);
                            g.drawImage(stepDstImages[0], (0 + k * screenWidth) - scrollX + 10 + 5 + 90, 130, 20);
                        }
                    }
                    g.drawImage(bgImage7, 0 - scrollX, 168, 20);
                    g.drawImage(bgImage5, 0 - scrollX, 114, 20);

                    switch(actionState)
                    {
                    case 0:
                        switch(phase)
                        {
                        case 0:
                        case 1:
                            g.drawImage(manImages[0], playerX, playerY, 33);
                            break;

                        case 2:
                            if(throwStage == 0 && throwFlag == 0)
                            {
                                if(accelCounter < 5)
                                    accelCounter++;
                                else
                                {
                                    speed /= 2;
                                    if(speed < 2)
                                        speed = 2;
                                }
                                if(tick % 3 == 0 && speed > 2)
                                {
                                    speed -= 2;
                                    if(speed < 2)
                                        speed = 2;
                                }
                                if(playerX <= 65)
                                    playerX++;
                                else
                                    actionState = 4;
                                // Stage 4 steps its run frame only on even ticks and cycles
                                // between 1 and 2 after leaving 0, so frame 0 appears only before
                                // the first step. Run frame n draws manImages[n + 1].
                                if(tick % 2 == 0)
                                    runnerFrame = runnerFrame >= 2 ? 1 : runnerFrame + 1;
                            }
                            switch(runnerFrame)
                            {
                            case 0:
                                g.drawImage(manImages[1], playerX, playerY, 33);
                                break;

                            case 1:
                                g.drawImage(manImages[2], playerX, playerY, 33);
                                break;

                            case 2:
                                // Frame 2 is drawn 5 pixels higher during the run-up and level
                                // while aiming.
                                if(throwStage == 0)
                                    g.drawImage(manImages[3], playerX, playerY - 5, 33);
                                else if(throwStage == 1)
                                    g.drawImage(manImages[3], playerX, playerY, 33);
                                break;
                            }
                            break;
                        }
                        break;

                    case 1:
                        // After release runnerFrame climbs one per frame from its current value to
                        // 6, showing manImages up to index 6, then actionState 2 follows.
                        if(runnerFrame < 6)
                            runnerFrame++;
                        else
                            actionState = 2;
                        g.drawImage(manImages[runnerFrame], playerX, playerY, 33);
                        break;

                    case 2:
                        // Release frame: ball image 0 is drawn at y 120 above the middle of man
                        // image 6, and startDistance is the gap to world x 83, as in stages 2 and
                        // 3.
                        g.drawImage(manImages[6], playerX - scrollX, playerY, 33);
                        g.drawImage(ballImages[0], playerX - scrollX + manImages[6].getWidth() / 2, 120, 20);
                        startDistance = Math.abs(playerX - (83 - scrollX));
                        savedScrollX = scrollX;
                        actionState = 3;
                        break;

                    case 3:
                        // This flight adds no constant: the shift is distance * 17 over 34 steps,
                        // and the figure keeps anchor 33 instead of the 36 used elsewhere. The
                        // ball is drawn at x 88, y 115 - bobY. bobY follows stage 2's pattern
                        // except that the level stretch is steps 9-13 and the fall starts at 14,
                        // so the ball peaks at y 70.
                        scrollX = savedScrollX + distance * 17 * animStep / 34;
                        g.drawImage(manImages[6], playerX - distance * 17 * animStep / 34, playerY, 33);
                        if(animStep < 34)
                        {
                            g.drawImage(ballImages[0], 88, 115 - bobY, 17);
                            if(animStep >= 1 && animStep <= 8)
                                bobY += 5;
                            else if(animStep >= 9 && animStep <= 13)
                                bobY++;
                            else if(animStep >= 14 && animStep <= 18)
                                bobY--;
                            else if(animStep >= 19 && animStep <= 33)
                                bobY -= 5;
                        } else
                        {
                            g.drawImage(ballImages[2], 87 - ballImages[0].getWidth() / 2, 174, 20);
                            g.drawImage(ballImages[0], 88, 166, 17);
                        }
                        if(animStep < 34)
                        {
                            animStep++;
                            break;
                        }
                        if(resultShown == 0)
                        {
                            // Example: distance 15 and startDistance 20 give 255 - 20 = 235, so
                            // resultFirst is 13 (13 * 17 = 221) and resultSecond is 14 plus a
                            // random 0-9.
                            if(targetDistance == 0)
                                targetDistance = Math.abs(distance * 17 - startDistance);
                            if(resultFirst == 0)
                                resultFirst = targetDistance / 17;
                            if(resultSecond == 0)
                                resultSecond = targetDistance - (targetDistance / 17) * 17 + Math.abs(random.nextInt() % 10);
                            results[eventIndex] = resultFirst;
                            resultSeconds[eventIndex] = resultSecond;
                            resultShown = 1;
                        }
                        break;

                    case 4:
                        results[eventIndex] = -1;
                        resultSeconds[eventIndex] = -1;
                        resultShown = 1;
                        g.drawImage(manImages[0], playerX, playerY, 33);
                        g.drawImage(dg4Image, screenWidth / 2, screenHeight / 2, 3);
                        break;
                    }
                    g.drawImage(bgImage6, 0 - scrollX, 117, 20);
                    break;

                case 5:
                    // This scene scrolls by scrollX during the run-up and by scrollY during the
                    // jump, so every position subtracts both. bgImage4, bgImage5 and bgImage7 sit
                    // near world x 960, and bgImage7 also moves by offsetX and offsetY. The jump
                    // sequence changes those offsets only when the takeoff test fails.
                    for(int k = 0; k < 15; k++)
                    {
                        if((0 + screenWidth * k) - scrollX - scrollY < -screenWidth || (0 + screenWidth * k) - scrollX - scrollY > screenWidth)
                            continue;
                        g.drawImage(bgImage1, (0 + screenWidth * k) - scrollX - scrollY, 23, 20);
                        if(tick % 2 == 0)
                            g.drawImage(bgImage3, (0 + screenWidth * k) - scrollX - scrollY, 40, 20);
                        g.drawImage(bgImage2, (0 + screenWidth * k) - scrollX - scrollY, 128, 20);
                    }
                    g.drawImage(bgImage4, 965 - scrollX - scrollY, 155, 20);
                    g.drawImage(bgImage5, 958 - scrollX - scrollY, 23, 20);
                    g.drawImage(bgImage7, 965 - scrollX + offsetX - scrollY, 55 + offsetY, 20);

                    switch(actionState)
                    {
                    case 0:
                        switch(phase)
                        {
                        case 0:
                        case 1:
                            // Standing pose: body image 2 with highJumpImages[0] placed from its
                            // top-left corner, and ball image 0 drawn 47 pixels above that.
                            g.drawImage(ballImages[0], playerX - manImages[2].getWidth() / 2 - 1 + 5, playerY - manImages[2].getHeight() - highJumpImages[0].getHeight() + 2 - 47, 20);
                            g.drawImage(highJumpImages[0], playerX - manImages[2].getWidth() / 2 - 1, playerY - manImages[2].getHeight() - highJumpImages[0].getHeight() + 2, 20);
                            g.drawImage(manImages[2], playerX, playerY, 33);
                            break;

                        case 2:
                            // Six-frame cycle, one frame per paint. Before world x 500 each frame
                            // draws highJumpImages[0] with ball image 0. After that point it draws
                            // highJumpImages[1] with ball image 1, shifted by the same per-frame
                            // body offsets.
                            runnerFrame = runnerFrame >= 5 ? 0 : runnerFrame + 1;
                            if(throwStage == 0)
                            {
                                if(accelCounter < 5)
                                    accelCounter++;
                                else
                                {
                                    speed /= 2;
                                    if(speed < 2)
                                        speed = 2;
                                }
                                if(tick % 3 == 0 && speed > 2)
                                {
                                    speed -= 2;
                                    if(speed < 2)
                                        speed = 2;
                                }
                                // Reaching world x 500 sets throwFlag to 1 with no key press, so
                                // the gauge starts climbing 2 per frame. In this stage NUM0 can
                                // only clear the flag to stop the gauge. Speed is frozen from here
                                // on, because both the decay block and keyReleased need throwStage
                                // 0.
                                if(playerX >= 500 - scrollX)
                                {
                                    throwStage = 1;
                                    throwFlag = 1;
                                }
                                switch(runnerFrame)
                                {
                                case 0:
                                    g.drawImage(ballImages[0], playerX - manImages[0].getWidth() / 2 + 14 + 5, playerY - 8 - manImages[0].getHeight() - highJumpImages[0].getHeight() + 2 - 47, 20);
                                    g.drawImage(highJumpImages[0], playerX - manImages[0].getWidth() / 2 + 14, playerY - 8 - manImages[0].getHeight() - highJumpImages[0].getHeight() + 2, 20);
                                    g.drawImage(manImages[0], playerX, playerY - 8, 33);
                                    break;

                                case 1:
                                    g.drawImage(ballImages[0], playerX - manImages[1].getWidth() / 2 + 5 + 5, playerY - manImages[1].getHeight() - highJumpImages[0].getHeight() + 2 - 47, 20);
                                    g.drawImage(highJumpImages[0], playerX - manImages[1].getWidth() / 2 + 5, playerY - manImages[1].getHeight() - highJumpImages[0].getHeight() + 2, 20);
                                    g.drawImage(manImages[1], playerX, playerY, 33);
                                    break;

                                case 2:
                                    g.drawImage(ballImages[0], playerX - manImages[2].getWidth() / 2 - 1 + 5, playerY - manImages[2].getHeight() - highJumpImages[0].getHeight() + 2 - 47, 20);
                                    g.drawImage(highJumpImages[0], playerX - manImages[2].getWidth() / 2 - 1, playerY - manImages[2].getHeight() - highJumpImages[0].getHeight() + 2, 20);
                                    g.drawImage(manImages[2], playerX, playerY, 33);
                                    break;

                                case 3:
                                    g.drawImage(ballImages[0], playerX - manImages[3].getWidth() / 2 + 12 + 5, playerY - 4 - manImages[3].getHeight() - highJumpImages[0].getHeight() + 2 - 47, 20);
                                    g.drawImage(highJumpImages[0], playerX - manImages[3].getWidth() / 2 + 12, playerY - 4 - manImages[3].getHeight() - highJumpImages[0].getHeight() + 2, 20);
                                    g.drawImage(manImages[3], playerX, playerY - 4, 33);
                                    break;

                                case 4:
                                    g.drawImage(ballImages[0], playerX - manImages[4].getWidth() / 2 + 5 + 5, playerY - 2 - manImages[4].getHeight() - highJumpImages[0].getHeight() + 2 - 47, 20);
                                    g.drawImage(highJumpImages[0], playerX - manImages[4].getWidth() / 2 + 5, playerY - 2 - manImages[4].getHeight() - highJumpImages[0].getHeight() + 2, 20);
                                    g.drawImage(manImages[4], playerX, playerY - 2, 33);
                                    break;

                                case 5:
                                    g.drawImage(ballImages[0], playerX - manImages[5].getWidth() / 2 + 5, playerY - manImages[5].getHeight() - highJumpImages[0].getHeight() + 2 - 47, 20);
                                    g.drawImage(highJumpImages[0], playerX - manImages[5].getWidth() / 2, playerY - manImages[5].getHeight() - highJumpImages[0].getHeight() + 2, 20);
                                    g.drawImage(manImages[5], playerX, playerY, 33);
                                    break;
                                }
                            } else
                            {
                                switch(runnerFrame)
                                {
                                case 0:
                                    g.drawImage(ballImages[1], playerX - manImages[0].getWidth() / 2 + 14 - 7, playerY - 8 - manImages[0].getHeight() - highJumpImages[1].getHeight() + 2 + 27, 20);
                                    g.drawImage(highJumpImages[1], playerX - manImages[0].getWidth() / 2 + 14, playerY - 8 - manImages[0].getHeight() - highJumpImages[1].getHeight() + 2, 20);
                                    g.drawImage(manImages[0], playerX, playerY - 8, 33);
                                    break;

                                case 1:
                                    g.drawImage(ballImages[1], playerX - manImages[1].getWidth() / 2 + 6 - 7, playerY - manImages[1].getHeight() - highJumpImages[1].getHeight() + 1 + 27, 20);
                                    g.drawImage(highJumpImages[1], playerX - manImages[1].getWidth() / 2 + 6, playerY - manImages[1].getHeight() - highJumpImages[1].getHeight() + 1, 20);
                                    g.drawImage(manImages[1], playerX, playerY, 33);
                                    break;

                                case 2:
                                    g.drawImage(ballImages[1], playerX - manImages[2].getWidth() / 2 - 1 - 7, playerY - manImages[2].getHeight() - highJumpImages[1].getHeight() + 1 + 27, 20);
                                    g.drawImage(highJumpImages[1], playerX - manImages[2].getWidth() / 2 - 1, playerY - manImages[2].getHeight() - highJumpImages[1].getHeight() + 1, 20);
                                    g.drawImage(manImages[2], playerX, playerY, 33);
                                    break;

                                case 3:
                                    g.drawImage(ballImages[1], playerX - manImages[3].getWidth() / 2 + 12 - 7, playerY - 4 - manImages[3].getHeight() - highJumpImages[1].getHeight() + 1 + 27, 20);
                                    g.drawImage(highJumpImages[1], playerX - manImages[3].getWidth() / 2 + 12, playerY - 4 - manImages[3].getHeight() - highJumpImages[1].getHeight() + 1, 20);
                                    g.drawImage(manImages[3], playerX, playerY - 4, 33);
                                    break;

                                case 4:
                                    g.drawImage(ballImages[1], playerX - manImages[4].getWidth() / 2 + 5 - 7, playerY - 2 - manImages[4].getHeight() - highJumpImages[1].getHeight() + 1 + 27, 20);
                                    g.drawImage(highJumpImages[1], playerX - manImages[4].getWidth() / 2 + 5, playerY - 2 - manImages[4].getHeight() - highJumpImages[1].getHeight() + 1, 20);
                                    g.drawImage(manImages[4], playerX, playerY - 2, 33);
                                    break;

                                case 5:
                                    g.drawImage(ballImages[1], playerX - manImages[5].getWidth() / 2 - 7, playerY - manImages[5].getHeight() - highJumpImages[1].getHeight() + 1 + 27, 20);
                                    g.drawImage(highJumpImages[1], playerX - manImages[5].getWidth() / 2, playerY - manImages[5].getHeight() - highJumpImages[1].getHeight() + 1, 20);
                                    g.drawImage(manImages[5], playerX, playerY, 33);
                                    break;
                                }
                            }
                            // The run-up scrolls by speed until world x 850, where actionState 1
                            // takes over. This stage has no foul, and the speed reached at x 500
                            // is the one tested at takeoff.
                            if(playerX >= 850 - scrollX)
                            {
                                actionState = 1;
                                break;
                            }
                            if(speed < 2)
                                speed = 2;
                            scrollX += speed;
                            break;
                        }
                        break;

                    // Takeoff frame, shown once: tests the attempt, draws the takeoff pose, and
                    // moves to the jump sequence.
                    case 1:
                        // the jump clears only with enough speed and an angle close to 50
                        switch(eventIndex)
                        {
                        // The gauge starts at 30 and moves in steps of 2, so its value is always
                        // even. Attempt 0 accepts 40-60 at speed 8 or more, attempt 1 accepts
                        // 44-56 at speed 10 or more, and attempt 2 accepts only 48, 50 or 52 at
                        // speed 12 or more. Any other eventIndex leaves hitFlag at 0.
                        case 0:
                            if(speed >= 8 && Math.abs(powerGauge - 50) <= 10)
                                hitFlag = 1;
                            break;

                        case 1:
                            if(speed >= 10 && Math.abs(powerGauge - 50) <= 6)
                                hitFlag = 1;
                            break;

                        case 2:
                            if(speed >= 12 && Math.abs(powerGauge - 50) <= 2)
                                hitFlag = 1;
                            break;
                        }
                        // After drawing the takeoff pose, runnerFrame is reset to 0 and reused as
                        // the jump frame index. throwStage 2 hides the angle display from the next
                        // frame on.
                        g.drawImage(ballImages[2], playerX - highJumpImages[2].getWidth() / 2, playerY - 2 - highJumpImages[2].getHeight() - 2, 20);
                        g.drawImage(highJumpImages[2], playerX, playerY - 2, 33);
                        runnerFrame = 0;
                        throwStage = 2;
                        actionState = 2;
                        break;

                    case 2:
                        // Jump sequence: runnerFrame 0-11 selects highJumpImages 3 to 10, with
                        // ball images 3-5 in the first frames, at fixed screen heights. Every
                        // frame is shifted left by scrollY.
                        switch(runnerFrame)
                        {
                        case 0:
                            g.drawImage(ballImages[3], playerX - highJumpImages[2].getWidth() / 2 - scrollY + 61, 93, 20);
                            g.drawImage(highJumpImages[3], playerX - highJumpImages[2].getWidth() / 2 + 59 - scrollY, 91, 20);
                            break;

                        case 1:
                            g.drawImage(ballImages[3], playerX - highJumpImages[2].getWidth() / 2 - scrollY + 61, 93, 20);
                            g.drawImage(highJumpImages[3], playerX - highJumpImages[2].getWidth() / 2 + 59 - scrollY, 91, 20);
                            break;

                        case 2:
                            g.drawImage(ballImages[4], playerX - highJumpImages[2].getWidth() / 2 - scrollY + 61 + 26, 66, 20);
                            g.drawImage(highJumpImages[4], playerX - highJumpImages[2].getWidth() / 2 + 59 + 29 - scrollY, 35, 20);
                            break;

                        case 3:
                            g.drawImage(ballImages[4], playerX - highJumpImages[2].getWidth() / 2 - scrollY + 61 + 26, 66, 20);
                            g.drawImage(highJumpImages[4], playerX - highJumpImages[2].getWidth() / 2 + 59 + 29 - scrollY, 35, 20);
                            break;

                        case 4:
                            g.drawImage(ballImages[5], playerX - highJumpImages[2].getWidth() / 2 - scrollY + 61 + 26 + 17, 68, 20);
                            g.drawImage(highJumpImages[5], playerX - highJumpImages[2].getWidth() / 2 + 59 + 29 + 32 - scrollY, 35, 20);
                            break;

                        case 5:
                            g.drawImage(highJumpImages[6], playerX - highJumpImages[2].getWidth() / 2 + 59 + 29 + 32 + 25 - scrollY, 50, 20);
                            break;

                        case 6:
                            g.drawImage(highJumpImages[7], playerX - highJumpImages[2].getWidth() / 2 + 59 + 29 + 32 + 25 + 3 - scrollY, 60, 20);
                            break;

                        case 7:
                            g.drawImage(highJumpImages[9], playerX - highJumpImages[2].getWidth() / 2 + 59 + 29 + 32 + 25 + 3 + 10 - scrollY, 110, 20);
                            break;

                        case 8:
                            g.drawImage(highJumpImages[10], playerX - highJumpImages[2].getWidth() / 2 + highJumpImages[9].getWidth() / 2 + 59 + 29 + 32 + 25 + 3 + 10 - scrollY, 148, 17);
                            break;

                        case 9:
                            g.drawImage(highJumpImages[8], playerX - highJumpImages[2].getWidth() / 2 + highJumpImages[9].getWidth() / 2 + 59 + 29 + 32 + 25 + 3 + 10 - scrollY, 110, 17);
                            break;

                        case 10:
                            g.drawImage(highJumpImages[9], playerX - highJumpImages[2].getWidth() / 2 + highJumpImages[9].getWidth() / 2 + 59 + 29 + 32 + 25 + 3 + 10 - scrollY, 125, 17);
                            break;

                        case 11:
                            g.drawImage(highJumpImages[10], playerX - highJumpImages[2].getWidth() / 2 + highJumpImages[9].getWidth() / 2 + 59 + 29 + 32 + 25 + 3 + 10 - scrollY, 148, 17);
                            break;
                        }
                        // The sequence advances only on even ticks, so its eleven steps take about
                        // 22 paints. scrollY grows by 44 + 22 + 22 = 88 in frames 0, 2 and 4. On a
                        // failed takeoff, frames 6-10 move bgImage7 by a total offsetX of 9 and
                        // offsetY of 35 + 35 + 25 - 30 + 30 = 95.
                        if(runnerFrame < 11)
                        {
                            if(tick % 2 == 0)
                            {
                                switch(runnerFrame)
                                {
                                case 0:
                                    scrollY += 44;
                                    break;

                                case 2:
                                case 4:
                                    scrollY += 22;
                                    break;

                                case 6:
                                    if(hitFlag == 0)
                                    {
                                        offsetX += 3;
                                        offsetY += 35;
                                    }
                                    break;

                                case 7:
                                    if(hitFlag == 0)
                                    {
                                        offsetX += 3;
                                        offsetY += 35;
                                    }
                                    break;

                                case 8:
                                    if(hitFlag == 0)
                                    {
                                        offsetX += 3;
                                        offsetY += 25;
                                    }
                                    break;

                                case 9:
                                    if(hitFlag == 0)
                                        offsetY -= 30;
                                    break;

                                case 10:
                                    if(hitFlag == 0)
                                        offsetY += 30;
                                    break;
                                }
                                runnerFrame++;
                            }
                            break;
                        }
                        // Runs once, after frame 11. A failed attempt stores -1. A cleared attempt
                        // writes no result here; it raises subCounter instead, which can reach 1,
                        // 2 or 3 during attempts 0, 1 and 2, and state 22 later uses it to set the
                        // stored result of the next attempt.
                        if(resultShown == 1)
                            break;
                        resultShown = 1;
                        if(hitFlag == 0)
                        {
                            results[eventIndex] = -1;
                            resultSeconds[eventIndex] = -1;
                            break;
                        }
                        switch(eventIndex)
                        {
                        case 0:
                            if(subCounter == 0)
                                subCounter = 1;
                            break;

                        case 1:
                            if(subCounter == 0)
                                subCounter = 1;
                            else if(subCounter == 1)
                                subCounter = 2;
                            break;

                        case 2:
                            if(subCounter == 0)
                                subCounter = 1;
                            else if(subCounter == 1)
                                subCounter = 2;
                            else if(subCounter == 2)
                                subCounter = 3;
                            break;
                        }
                        break;
                    }
                    // bgImage6 is drawn last at world x 990, so it sits in front of the jump
                    // frames.
                    g.drawImage(bgImage6, 990 - scrollX - scrollY, 34, 20);
                    break;
                }
                // HUD shared by all stages, drawn over the finished scene.
                g.drawImage(topPanel, 0, 0, 20);
                // The angle display appears only while aiming. The gauge climbs 2 per frame while
                // throwFlag is 1 and actionState is 0, and stops at 70, so from its start of 30 it
                // takes at most 20 frames to top out.
                if(throwStage == 1)
                {
                    g.drawImage(pangleImage, 73, 34, 20);
                    if(actionState == 0 && throwFlag == 1 && powerGauge < 70)
                        powerGauge += 2;
                    drawPowerGauge(g);
                }
                g.drawImage(bottomPanel, 0, screenHeight, 36);
                // The speed bar is clipped to speed * 43 / 15 pixels: 43 at the cap of 15, 5 at
                // the floor of 2, and 0 before the run starts. The clip is then reset to the full
                // screen for the rest of the HUD.
                g.setClip(48, 195, speed * 43 / 15, 7);
                g.drawImage(speedBar, 48, 195, 20);
                g.setClip(0, 0, screenWidth, screenHeight);
                drawEventScores(g);
                drawDistance(g);
                // The current attempt appears in the bottom panel once resultShown is 1. A foul
                // draws nothing here, because drawScores skips negative parts.
                if(resultShown == 1)
                    drawScores(g, results[eventIndex], resultSeconds[eventIndex]);
                // In phase 0 a box with the event name stays up until FIRE or 5 moves to phase 1.
                // eventNames is indexed by stage - 1, so stage must be 1-5 here.
                if(phase == 0)
                {
                    g.setColor(255, 255, 255);
                    g.fillRect(21, 90, 134, 38);
                    g.setColor(0, 0, 0);
                    g.fillRect(24, 93, 128, 32);
                    BitmapFont.drawString(g, game.gameView.eventNames[stage - 1], game.width / 2, 105, 20, BitmapFont.normalFont);
                }
                break;

            // Runs on one frame, then returns to state 0 so the next frame plays. It loads the
            // same files as loadImages, but does not release game.gameView's images and does not
            // change paused.
            case 22:
                // reload the images for the next attempt or event
                try
                {
                    smallDigits = new Image[10];
                    bigDigits = new Image[10];
                    for(int j = 0; j < smallDigits.length; j++)
                    {
                        smallDigits[j] = Image.createImage("/s" + j + ".png");
                        bigDigits[j] = Image.createImage("/b" + j + ".png");
                    }

                    dotImage = Image.createImage("/dot.png");
                    degreeImage = Image.createImage("/degree.png");
                    foulImage = Image.createImage("/sfoul.png");
                    lineImage = Image.createImage("/line.png");
                    dg4Image = Image.createImage("/dg4.png");
                    bgImage1 = Image.createImage("/bg11.png");
                    bgImage2 = Image.createImage("/bg12.png");
                    bgImage3 = Image.createImage("/bg13.png");
                    pangleImage = Image.createImage("/pangle.png");
                    topPanel = Image.createImage("/tpanel.png");
                    speedBar = Image.createImage("/sbar.png");
                    switch(stage)
                    {
                    case 1:
                        blockDstImage = Image.createImage("/bdst.png");
                        stepDstImages = new Image[10];
                        for(int k = 0; k < stepDstImages.length; k++)
                            stepDstImages[k] = Image.createImage("/sdst" + k + ".png");

                        bottomPanel = Image.createImage("/bpanel1.png");
                        bgImage4 = Image.createImage("/bg14.png");
                        manImages = new Image[13];
                        ballImages = new Image[6];
                        for(int k = 0; k < manImages.length; k++)
                            manImages[k] = Image.createImage("/man1" + k + ".png");

                        for(int k = 0; k < ballImages.length; k++)
                            ballImages[k] = Image.createImage("/ball1" + k + ".png");

                        break;

                    case 2:
                        blockDstImage = Image.createImage("/bdst.png");
                        stepDstImages = new Image[10];
                        for(int k = 0; k < stepDstImages.length; k++)
                            stepDstImages[k] = Image.createImage("/sdst" + k + ".png");

                        manImages = new Image[5];
                        ballImages = new Image[2];
                        for(int k = 0; k < manImages.length; k++)
                            manImages[k] = Image.createImage("/man2" + k + ".png");

                        bottomPanel = Image.createImage("/bpanel1.png");
                        bgImage4 = Image.createImage("/bg14.png");
                        bgImage5 = Image.createImage("/bg5.png");
                        bgImage6 = Image.createImage("/bg6.png");
                        bgImage7 = Image.createImage("/bg21.png");
                        for(int k = 0; k < ballImages.length; k++)
                            ballImages[k] = Image.createImage("/ball2" + k + ".png");

                        break;

                    case 3:
                        blockDstImage = Image.createImage("/bdst.png");
                        stepDstImages = new Image[10];
                        for(int k = 0; k < stepDstImages.length; k++)
                            stepDstImages[k] = Image.createImage("/sdst" + k + ".png");

                        bottomPanel = Image.createImage("/bpanel1.png");
                        bgImage4 = Image.createImage("/bg14.png");
                        bgImage5 = Image.createImage("/bg5.png");
                        bgImage6 = Image.createImage("/bg6.png");
                        bgImage7 = Image.createImage("/bg21.png");
                        manImages = new Image[5];
                        ballImages = new Image[3];
                        for(int k = 0; k < manImages.length; k++)
                            manImages[k] = Image.createImage("/man3" + k + ".png");

                        for(int k = 0; k < ballImages.length; k++)
                            ballImages[k] = Image.createImage("/ball3" + k + ".png");

                        break;

                    case 4:
                        blockDstImage = Image.createImage("/bdst.png");
                        stepDstImages = new Image[10];
                        for(int k = 0; k < stepDstImages.length; k++)
                            stepDstImages[k] = Image.createImage("/sdst" + k + ".png");

                        bottomPanel = Image.createImage("/bpanel1.png");
                        bgImage4 = Image.createImage("/bg14.png");
                        bgImage5 = Image.createImage("/bg5.png");
                        bgImage6 = Image.createImage("/bg6.png");
                        bgImage7 = Image.createImage("/bg21.png");
                        manImages = new Image[7];
                        ballImages = new Image[3];
                        for(int k = 0; k < manImages.length; k++)
                            manImages[k] = Image.createImage("/man4" + k + ".png");

                        for(int k = 0; k < ballImages.length; k++)
                            ballImages[k] = Image.createImage("/ball3" + k + ".png");

                        break;

                    case 5:
                        bottomPanel = Image.createImage("/bpanel2.png");
                        bgImage4 = Image.createImage("/hjj1.png");
                        bgImage5 = Image.createImage("/hjj2.png");
                        bgImage6 = Image.createImage("/hjj3.png");
                        bgImage7 = Image.createImage("/hjj4.png");
                        manImages = new Image[6];
                        ballImages = new Image[6];
                        highJumpImages = new Image[11];
                        for(int k = 0; k < manImages.length; k++)
                            manImages[k] = Image.createImage("/man1" + k + ".png");

                        for(int k = 0; k < ballImages.length; k++)
                            ballImages[k] = Image.createImage("/ball4" + k + ".png");

                        for(int k = 0; k < highJumpImages.length; k++)
                            highJumpImages[k] = Image.createImage("/hj" + k + ".png");

                        // For stage 5 the attempt's stored result is set here from subCounter, the
                        // count of cleared attempts so far: 5.85 with none, 6.00 after one, and
                        // 6.15 after two. It shows in the top list from the start of the attempt.
                        // Example: clear attempt 0 and attempt 1 is set to 6.00; clear that as
                        // well and attempt 2 is set to 6.15.
                        switch(eventIndex)
                        {
                        case 0:
                            results[0] = 5;
                            resultSeconds[0] = 85;
                            break;

                        case 1:
                            switch(subCounter)
                            {
                            case 0:
                                results[1] = 5;
                                resultSeconds[1] = 85;
                                break;

                            case 1:
                                results[1] = 6;
                                resultSeconds[1] = 0;
                                break;
                            }
                            break;

                        case 2:
                            switch(subCounter)
                            {
                            case 0:
                                results[2] = 5;
                                resultSeconds[2] = 85;
                                break;

                            case 1:
                                results[2] = 6;
                                resultSeconds[2] = 0;
                                break;

                            case 2:
                                results[2] = 6;
                                resultSeconds[2] = 15;
                                break;
                            }
                            break;
                        }
                        break;
                    }
                }
                catch(Exception exception)
                {
                    System.out.println("Error in image loading" + exception);
                }
                // Play resumes even if a load failed; the exception was only printed.
                state = 0;
                break;

            // Scoring step, run for one frame. It drops the stage images, loads the menu
            // background into bgImage1, adds the finished attempt's points to score, and moves to
            // the scorecard state 101.
            case 100:
                clearImages();
                try
                {
                    bgImage1 = Image.createImage("/menubg.png");
                }
                catch(Exception exception)
                {
                    exception.printStackTrace();
                }
                // Points for an attempt are the whole units above a stage minimum times 100, plus
                // the fraction. The minimums are 60, 40 and 50 for stages 1-3, with none for
                // stages 4 and 5. Example: a stage 1 result of 75.12 adds 15 * 100 + 12 = 1512,
                // while 58.40 adds nothing. Fouls add nothing, and stage 5 also skips a result of
                // 0.
                switch(stage)
                {
                case 1:
                    if(results[eventIndex] >= 0 && results[eventIndex] - 60 >= 0)
                        score += (results[eventIndex] - 60) * 100 + resultSeconds[eventIndex];
                    break;

                case 2:
                    if(results[eventIndex] >= 0 && results[eventIndex] - 40 >= 0)
                        score += (results[eventIndex] - 40) * 100 + resultSeconds[eventIndex];
                    break;

                case 3:
                    if(results[eventIndex] >= 0 && results[eventIndex] - 50 >= 0)
                        score += (results[eventIndex] - 50) * 100 + resultSeconds[eventIndex];
                    break;

                case 4:
                    if(results[eventIndex] >= 0)
                        score += results[eventIndex] * 100 + resultSeconds[eventIndex];
                    break;

                case 5:
                    if(results[eventIndex] > 0)
                        score += results[eventIndex] * 100 + resultSeconds[eventIndex];
                    break;
                }
                state = 101;
                break;

            // The scorecard is redrawn each frame until FIRE or 5 moves to state 222. In mode 1,
            // after the third attempt of stage 5, it shows the final score instead of the
            // per-event card.
            case 101:
                g.drawImage(bgImage1, 0, 0, 20);
                if(mode == 1 && eventIndex == 2 && stage == 5)
                {
                    BitmapFont.drawString(g, "Game Over", game.width / 2, 90, 20, BitmapFont.normalFont);
                    BitmapFont.drawString(g, "Final Score:", game.width / 2, 130, 20, BitmapFont.normalFont);
                    BitmapFont.drawString(g, "" + score, game.width / 2, 150, 20, BitmapFont.normalFont);
                    break;
                }
                BitmapFont.drawString(g, "SCORECARD", game.width / 2, 90, 20, BitmapFont.normalFont);
                BitmapFont.drawString(g, game.gameView.eventNames[stage - 1], game.width / 2, 120, 20, BitmapFont.normalFont);
                BitmapFont.drawString(g, "Total Score:", game.width / 2, 140, 20, BitmapFont.normalFont);
                BitmapFont.drawString(g, "" + score, game.width / 2, 160, 20, BitmapFont.normalFont);
                break;

            // Advance after a scorecard. resetGame clears the attempt, and while eventIndex is
            // below 2 the next attempt of the same stage is loaded through state 22. After the
            // third attempt, mode 0 goes to the menu, and mode 1 moves to the next stage with its
            // results cleared, or to the menu after stage 5.
            case 222:
                resetGame();
                if(eventIndex < 2)
                {
                    eventIndex++;
                    clearImages();
                    state = 22;
                    break;
                }
                switch(mode)
                {
                case 0:
                    goToMenu();
                    break;

                case 1:
                    if(stage < 5)
                    {
                        stage++;
                        // Called a second time after stage changes so that playerX and playerY
                        // take the new stage's start position.
                        resetGame();
                        clearImages();
                        resetEvent();
                        state = 22;
                    } else
                    {
                        goToMenu();
                    }
                    break;
                }
                break;

            default:
                break;
            }
        } 
            
        else
        {
            // Paused: stops game.player when soundMode is 0, discarding errors, and draws a white
            // bar with PAUSED centred on the screen. No game value moves while paused.
            if(game.soundMode == 0)
            {
                try
                {
                    game.player.stop();
                }
                catch(Exception _ex) { }
            }
            g.setColor(255, 255, 255);
            g.fillRect(0, screenHeight / 2 - 10, screenWidth, 20);
            g.setColor(0, 0, 0);
            g.drawString("PAUSED", screenWidth / 2, screenHeight / 2 - 6, 17);
        }
        // A black strip over y 208-257, the full 250 width, drawn after every state, including
        // pause.
        g.setColor(0, 0, 0);
        g.fillRect(0, 208, 250, 50);
    }

    /**
     * Each key is first resolved to a game action. A key reporting FIRE is handled only in the
     * first branch, and every other key reaches the raw key code checks in the default branch.
     */
    public final void keyPressed(int keyCode)
    {
        switch(getGameAction(keyCode))
        {
        case FIRE:
            if(!paused)
            {
                switch(state)
                {
                case 0:
                    // FIRE in play moves phase 0 to 1, which dismisses the event name box. In
                    // phase 2 it moves to the scorecard only once the attempt has a result. Phase
                    // 1 ignores it, because the run starts on a LEFT/RIGHT release.
                    switch(phase)
                    {
                    case 0:
                        phase = 1;
                        break;

                    case 2:
                        if(resultShown == 1)
                            state = 100;
                        break;
                    }
                    break;

                // On the scorecard, FIRE moves to state 222, which the next paint carries out.
                case 101:
                    state = 222;
                    break;
                }
            }
            break;

        default:
            // Key codes -21 and 21 and KEY_STAR, during unpaused play only, set
            // TrackAndField2.screen to 15 and show game.gameView.
            if((keyCode == -21 || keyCode == KEY_STAR || keyCode == 21) && !paused && state == 0)
            {
                TrackAndField2.screen = 15;
                game.display.setCurrent(game.gameView);
            }
            // Key codes -22 and 22 and KEY_POUND toggle pause in state 0 whether or not the game
            // is already paused, so the same key resumes play. repaint shows the PAUSED bar or the
            // scene at once.
            if((keyCode == -22 || keyCode == KEY_POUND || keyCode == 22) && state == 0)
            {
                paused = !paused;
                repaint();
            }
            // KEY_NUM5 repeats the FIRE handling. It reaches this branch only when getGameAction
            // does not report FIRE for it.
            if(keyCode == KEY_NUM5 && !paused)
            {
                switch(state)
                {
                case 0:
                    switch(phase)
                    {
                    case 0:
                        phase = 1;
                        break;

                    case 2:
                        if(resultShown == 1)
                            state = 100;
                        break;
                    }
                    break;

                case 101:
                    state = 222;
                    break;
                }
            }
            // NUM0 controls the throw, differently per stage, and only during play in phase 2. In
            // stage 1 a press while aiming arms the gauge and keyReleased makes the throw. In
            // stages 2-4 the first press stops the run-up and arms the gauge, and the second press
            // fixes the distance. In stage 5 a press stops the rising gauge.
            if(keyCode == KEY_NUM0 && !paused && state == 0 && phase == 2)
            {
                switch(stage)
                {
                case 1:
                    // A press before aiming (throwStage 0) does nothing in stage 1. The throw
                    // itself happens when the key is released.
                    if(actionState == 0 && throwStage == 1 && throwFlag == 0)
                        throwFlag = 1;
                    break;

                case 2:
                case 3:
                case 4:
                    if(actionState == 0)
                    {
                        switch(throwStage)
                        {
                        case 0:
                            throwStage = 1;
                            throwFlag = 1;
                            break;

                        case 1:
                            // distance is speed plus an angle bonus that peaks at gauge 50-52:
                            // gauge 30 adds 0, 48 adds 9, 50 and 52 add 10, and 70 adds 1.
                            // Example: speed 12 with gauge 48 gives 21. The gauge never drops
                            // below 30, so the bonus is never negative.
                            if(powerGauge <= 50)
                                distance = speed + (powerGauge / 2 - 15);
                            else
                                distance = speed + (36 - powerGauge / 2);
                            // throwStage 2 hides the angle display, throwFlag 2 stops the gauge,
                            // and actionState 1 starts the post-release frames in paint.
                            throwStage = 2;
                            throwFlag = 2;
                            actionState = 1;
                            break;
                        }
                    }
                    break;

                case 5:
                    // Clearing the flag freezes the gauge at its current even value for the
                    // takeoff test. A press before world x 500 has no effect, because throwStage
                    // is still 0 then.
                    if(actionState == 0 && throwStage == 1 && throwFlag == 1)
                        throwFlag = 0;
                    break;
                }
            }
            break;
        }
    }

    /**
     * The run is driven by key releases. The first LEFT/RIGHT or 4/6 release in phase 1 starts the
     * run at speed 2. Each later release during the run-up adds 1 to speed, up to 15, and resets
     * accelCounter, which holds off the halving in paint for five more frames.
     */
    public final void keyReleased(int keyCode)
    {
        switch(getGameAction(keyCode))
        {
        case LEFT:
        case RIGHT:
            if(!paused && state == 0)
            {
                switch(phase)
                {
                case 1:
                    speed = 2;
                    phase = 2;
                    break;

                case 2:
                    // The actionState range always passes during the run-up; the throwStage 0 test
                    // is what limits speed bumps to the run-up.
                    if(actionState >= 0 && actionState <= 3 && throwStage == 0)
                    {
                        accelCounter = 0;
                        if(speed < 15)
                            speed++;
                    }
                    break;
                }
            }
            break;

        default:
            // In stage 1 the throw happens when NUM0 is released after being pressed while aiming
            // (throwFlag 1). It uses the gauge value reached while the key was held and the same
            // distance formula as keyPressed.
            if(keyCode == KEY_NUM0 && !paused && state == 0 && phase == 2 && stage == 1 && actionState == 0 && throwStage == 1 && throwFlag == 1)
            {
                if(powerGauge <= 50)
                    distance = speed + (powerGauge / 2 - 15);
                else
                    distance = speed + (36 - powerGauge / 2);
                throwStage = 2;
                throwFlag = 2;
                actionState = 1;
            }
            // Keys 4 and 6 are matched by raw code here. If getGameAction already reports LEFT or
            // RIGHT for them, the first branch handles them instead, so each release bumps speed
            // only once.
            if((keyCode == KEY_NUM4 || keyCode == KEY_NUM6) && !paused && state == 0)
            {
                switch(phase)
                {
                case 1:
                    speed = 2;
                    phase = 2;
                    break;

                case 2:
                    if(actionState >= 0 && actionState <= 3 && throwStage == 0)
                    {
                        accelCounter = 0;
                        if(speed < 15)
                            speed++;
                    }
                    break;
                }
            }
            break;
        }
    }

    /**
     * Draws two big digits at x 80 and 88, with a leading zero below 10, next to degreeImage at x
     * 94. Values outside 0-99 draw only the degree image. Example: 48 draws 4 and 8.
     */
    private void drawPowerGauge(Graphics g)
    {
        g.drawImage(degreeImage, 94, 47, 20);
        if(powerGauge >= 0 && powerGauge <= 9)
        {
            g.drawImage(bigDigits[0], 80, 52, 20);
            g.drawImage(bigDigits[powerGauge], 88, 52, 20);
            return;
        }
        if(powerGauge >= 10 && powerGauge <= 99)
        {
            g.drawImage(bigDigits[powerGauge / 10], 80, 52, 20);
            g.drawImage(bigDigits[powerGauge - (powerGauge / 10) * 10], 88, 52, 20);
        }
    }

    /**
     * Draws i.j in small digits at the bottom: the whole part at x 135 and 141, the dot at 148,
     * and the fraction at 153 and 159, each padded to two digits. Example: i 7, j 5 shows 07.05. A
     * part outside 0-99 is skipped, and the dot is drawn only with a valid whole part.
     */
    private void drawScores(Graphics g, int i, int j)
    {
        if(i >= 0 && i <= 9)
        {
            g.drawImage(dotImage, 148, 196, 20);
            g.drawImage(smallDigits[0], 135, 195, 20);
            g.drawImage(smallDigits[i], 141, 195, 20);
        } else
        if(i >= 10 && i <= 99)
        {
            g.drawImage(dotImage, 148, 196, 20);
            g.drawImage(smallDigits[i / 10], 135, 195, 20);
            g.drawImage(smallDigits[i - (i / 10) * 10], 141, 195, 20);
        }
        if(j >= 0 && j <= 9)
        {
            g.drawImage(smallDigits[0], 153, 195, 20);
            g.drawImage(smallDigits[j], 159, 195, 20);
            return;
        }
        if(j >= 10 && j <= 99)
        {
            g.drawImage(smallDigits[j / 10], 153, 195, 20);
            g.drawImage(smallDigits[j - (j / 10) * 10], 159, 195, 20);
        }
    }

    /**
     * One row per attempt, 9 pixels apart from y 4: the whole part at x 138 and 144, the dot at
     * 151, and the fraction at 156 and 162, padded to two digits. A negative result draws
     * foulImage in place of the whole part, and its -1 fraction draws nothing. An attempt still at
     * 0 shows 00.00.
     */
    private void drawEventScores(Graphics g)
    {
        for(int i = 0; i < results.length; i++)
        {
            if(results[i] >= 0 && results[i] <= 9)
            {
                g.drawImage(dotImage, 151, 5 + i * 9, 20);
                g.drawImage(smallDigits[0], 138, 4 + i * 9, 20);
                g.drawImage(smallDigits[results[i]], 144, 4 + i * 9, 20);
            } else
            if(results[i] >= 10 && results[i] <= 99)
            {
                g.drawImage(dotImage, 151, 5 + i * 9, 20);
                g.drawImage(smallDigits[results[i] / 10], 138, 4 + i * 9, 20);
                g.drawImage(smallDigits[results[i] - (results[i] / 10) * 10], 144, 4 + i * 9, 20);
            } else
            if(results[i] < 0)
                g.drawImage(foulImage, 138, 4 + i * 9, 20);
            if(resultSeconds[i] >= 0 && resultSeconds[i] <= 9)
            {
                g.drawImage(smallDigits[0], 156, 4 + i * 9, 20);
                g.drawImage(smallDigits[resultSeconds[i]], 162, 4 + i * 9, 20);
            } else
            if(resultSeconds[i] >= 10 && resultSeconds[i] <= 99)
            {
                g.drawImage(smallDigits[resultSeconds[i] / 10], 156, 4 + i * 9, 20);
                g.drawImage(smallDigits[resultSeconds[i] - (resultSeconds[i] / 10) * 10], 162, 4 + i * 9, 20);
            }
        }
    }

    /**
     * Draws score, not a distance, in big digits 8 pixels apart. The start moves 4 pixels left per
     * extra digit, so the group stays centred on the same point. Each digit is found by
     * subtracting the higher places, so 1512 gives 1, 5, 1 and 2. Negative scores and scores above
     * 99999 draw nothing.
     */
    private void drawDistance(Graphics g)
    {
        if(score >= 0 && score <= 9)
        {
            g.drawImage(bigDigits[score], 25, 18, 20);
        } else
        if(score >= 10 && score <= 99)
        {
            g.drawImage(bigDigits[score / 10], 21, 18, 20);
            g.drawImage(bigDigits[score - (score / 10) * 10], 29, 18, 20);
        } else
        if(score >= 100 && score <= 999)
        {
            g.drawImage(bigDigits[score / 100], 17, 18, 20);
            g.drawImage(bigDigits[(score - (score / 100) * 100) / 10], 25, 18, 20);
            g.drawImage(bigDigits[(score - (score / 100) * 100 - ((score - (score / 100) * 100) / 10) * 10) / 1], 33, 18, 20);
        } else
        if(score >= 1000 && score <= 9999)
        {
            g.drawImage(bigDigits[score / 1000], 13, 18, 20);
            g.drawImage(bigDigits[(score - (score / 1000) * 1000) / 100], 21, 18, 20);
            g.drawImage(bigDigits[(score - (score / 1000) * 1000 - ((score - (score / 1000) * 1000) / 100) * 100) / 10], 29, 18, 20);
            g.drawImage(bigDigits[(score - (score / 1000) * 1000 - ((score - (score / 1000) * 1000) / 100) * 100 - ((score - (score / 1000) * 1000 - ((score - (score / 1000) * 1000) / 100) * 100) / 10) * 10) / 1], 37, 18, 20);
        } else
        if(score >= 10000 && score <= 99999)
        {
            g.drawImage(bigDigits[score / 10000], 9, 18, 20);
            g.drawImage(bigDigits[(score - (score / 10000) * 10000) / 1000], 17, 18, 20);
            g.drawImage(bigDigits[(score - (score / 10000) * 10000 - ((score - (score / 10000) * 10000) / 1000) * 1000) / 100], 25, 18, 20);
            g.drawImage(bigDigits[(score - (score / 10000) * 10000 - ((score - (score / 10000) * 10000) / 1000) * 1000 - ((score - (score / 10000) * 10000 - ((score - (score / 10000) * 10000) / 1000) * 1000) / 100) * 100) / 10], 33, 18, 20);
            g.drawImage(bigDigits[(score - (score / 10000) * 10000 - ((score - (score / 10000) * 10000) / 1000) * 1000 - ((score - (score / 10000) * 10000 - ((score - (score / 10000) * 10000) / 1000) * 1000) / 100) * 100 - ((score - (score / 10000) * 10000 - ((score - (score / 10000) * 10000) / 1000) * 1000 - ((score - (score / 10000) * 10000 - ((score - (score / 10000) * 10000) / 1000) * 1000) / 100) * 100) / 10) * 10) / 1], 41, 18, 20);
        }
    }

    /**
     * Sets TrackAndField2.screen to 16 and shows game.gameView. paint calls it from state 222 once
     * no attempt or stage remains.
     */
    private void goToMenu()
    {
        TrackAndField2.screen = 16;
        game.display.setCurrent(game.gameView);
    }

    /**
     * Resets every value one attempt uses, plus the start position for the current stage, so stage
     * must already hold its new value. It leaves score, results, resultSeconds, eventIndex and
     * subCounter alone. resetEvent clears all of those except score.
     */
    public final void resetGame()
    {
        tick = 0;
        // skyOffset 50 darkens the sky gradient by 8, 16 and 25 in red, green and blue.
        skyOffset = 50;
        scrollX = 0;
        scrollY = 0;
        phase = 0;
        runnerFrame = 0;
        throwFlag = 0;
        resultFirst = 0;
        hitFlag = 0;
        switch(stage)
        {
        case 1:
            // Stage 1 starts a quarter of the screen in because its run scrolls the world. Stages
            // 2-4 start at x 25 or 35 and walk toward the x 65 foul limit themselves.
            playerX = screenWidth / 4;
            playerY = 175;
            break;

        case 2:
            playerX = 25;
            playerY = 175;
            break;

        case 3:
            playerX = 35;
            playerY = 175;
            break;

        case 4:
            playerX = 35;
            playerY = 175;
            break;

        case 5:
            playerX = 20;
            playerY = 188;
            break;
        }
        speed = 0;
        accelCounter = 0;
        resultSecond = 0;
        resultShown = 0;
        actionState = 0;
        throwStage = 0;
        // The gauge starts at 30, which adds 0 to distance in the release formula.
        powerGauge = 30;
        distance = 0;
        targetDistance = 0;
        offsetY = 0;
        offsetX = 0;
        // animStep starts at 1, so the first flight frame already moves by one step's share of the
        // shift.
        animStep = 1;
        animSub = 0;
        savedScrollX = 0;
        bobY = 0;
        bobY2 = 0;
        bobY3 = 0;
        bobY4 = 0;
        bobY5 = 0;
        for(int i = 0; i < records.length; i++)
            records[i] = 0;

    }

    /**
     * Clears all three attempt results and returns to attempt 0 with no cleared jumps counted.
     * paint calls it when mode 1 moves to the next stage. score is not touched, so it carries
     * across stages.
     */
    final void resetEvent()
    {
        for(int i = 0; i < results.length; i++)
        {
            results[i] = 0;
            resultSeconds[i] = 0;
        }

        eventIndex = 0;
        subCounter = 0;
    }

    /**
     * Only requests a repaint. Because paint advances the game, each resulting paint is one game
     * step.
     */
    public final void refresh()
    {
        repaint();
    }

    // Parent reference
    TrackAndField2 game;

    // Screen dimensions
    int screenWidth;
    /**
     * Used to place the bottom panel and to centre the foul image and the pause bar. The initial
     * clear and the final strip use fixed sizes instead.
     */
    int screenHeight;

    // Game state counters
    int score;
    int tick;
    /**
     * The 0-1000 cycle that steps game.timer.count once per ten frames.
     */
    int frame;

    // Stage/state
    int stage; // 1-5: event type
    int state; // 0 = playing, 22 = reloading, 100/101 = scorecard, 222 = advancing
    /**
     * In mode 0, the menu is shown after the third attempt of a stage.
     */
    int mode; // 1 = events played in sequence

    // Animation/scroll
    int phase; // 0 = intro prompt, 1 = ready, 2 = in play
    int distance; // launch power set when the throw is released
    /**
     * Measured in pixels, then split into resultFirst (whole 17-pixel units) and resultSecond.
     */
    int targetDistance; // measured result distance
    /**
     * bobY drives the stage 2 and stage 4 flights. bobY2 to bobY5 each cover one step range of the
     * stage 3 flight and are zeroed only by resetGame.
     */
    int bobY; // ball height offsets for the flight animations
    int bobY2;
    int bobY3;
    int bobY4;
    int bobY5;

    // Pause state
    boolean paused;

    // Random number generator
    Random random = new Random();

    // Sky color (RGB)
    int skyOffset;
    /**
     * Scratch colour channels, recomputed for each sky row.
     */
    int skyR;
    int skyG;
    int skyB;

    // Scrolling
    int scrollX;
    /**
     * Extra leftward scroll used only in stage 5, raised by 88 in total during the jump sequence.
     */
    int scrollY;
    /**
     * Also reused as the post-release frame index and as the stage 5 jump frame index.
     */
    int runnerFrame; // runner animation frame counter

    // Player / character position
    int playerX;
    /**
     * Bottom edge for most figure anchors: 175 for stages 1-4 and 188 for stage 5.
     */
    int playerY;

    // Movement / power
    int actionState; // current action in the event
    /**
     * 0 before the run, then 2-15. Key releases raise it, paint decays it, and it sets the bar
     * width and the base of distance.
     */
    int speed;
    /**
     * Frames since the last speed-raising release, capped at 5. At 5, speed halves every frame.
     */
    int accelCounter;
    int throwStage; // 0 = run-up, 1 = aiming, 2 = released
    /**
     * Angle value from 30 to 70 in steps of 2, shown as two digits while aiming.
     */
    int powerGauge;
    /**
     * 0, 1 or 2. A value of 1 lets the gauge rise, and 2 marks the throw as taken. In stages 2-4
     * any non-zero value also stops the run-up.
     */
    int throwFlag;

    // Distance / results
    int startDistance;
    /**
     * Whole units of the current attempt. The zero check in paint means it is computed once per
     * attempt.
     */
    int resultFirst;
    /**
     * Remainder pixels plus a random 0-9, so 0-25.
     */
    int resultSecond;
    /**
     * offsetY and offsetX move bgImage7 in stage 5, and change only after a failed takeoff.
     */
    int offsetY;
    int offsetX;
    /**
     * 1 when the stage 5 takeoff passed the attempt's speed and angle test.
     */
    int hitFlag;

    // Event progression
    int eventIndex; // index into results[]
    int resultShown; // whether result overlay is displayed
    /**
     * Count of cleared stage 5 attempts, 0-3, used by state 22 to set the stored result of the
     * next attempt.
     */
    int subCounter;

    // Flight animation
    int animStep;
    /**
     * Stage 3 landing frame index, 0-2, shown after animStep reaches 32.
     */
    int animSub;
    /**
     * scrollX at the moment of release. Flight frames set scrollX from it plus the current step's
     * share, so the shift never compounds from frame to frame.
     */
    int savedScrollX;

    // Score data
    int[] records = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * The array length depends on stage, and paint's indexes assume the length loaded for that
     * stage.
     */
    Image[] manImages; // all man*.png separated by event
    Image[] ballImages; // all ball*.png separated by event
    Image[] highJumpImages; // hj*.png sprites

    // Images - backgrounds
    Image bgImage1;
    /**
     * bgImage1-3 are loaded for every stage and tiled with scrollX, and bgImage1 holds the menu
     * background during the scorecard. bgImage4-7 come from the stage's own files.
     */
    Image bgImage2;
    Image bgImage3;
    Image bgImage4;
    Image bgImage5;
    Image bgImage6;
    Image bgImage7;

    // Images - UI
    Image topPanel;
    /**
     * Anchored bottom-left at screenHeight; bpanel2 is used for stage 5 and bpanel1 for the
     * others.
     */
    Image bottomPanel;
    /**
     * Drawn at x 48, y 195 through a clip whose width follows speed.
     */
    Image speedBar;
    /**
     * Shown at x 73, y 34 only while throwStage is 1.
     */
    Image pangleImage;
    Image[] smallDigits; // s0-s9: small digit sprites
    Image[] bigDigits; // b0-b9: big digit sprites
    /**
     * Decimal point for both the top list and the bottom result.
     */
    Image dotImage;
    Image degreeImage;
    /**
     * Drawn only in stage 1, at world x 860, the foul point.
     */
    Image lineImage;
    /**
     * Replaces the whole-part digits of a negative attempt in the top list.
     */
    Image foulImage;

    // Images - block
    Image blockDstImage;
    Image[] stepDstImages; // sdst0-sdst9

    // Images - misc
    Image dg4Image;

    int[] results = {0, 0, 0}; // [0]-[2]: one per attempt
    int[] resultSeconds = {0, 0, 0}; // fractional part of each attempt's result
}
