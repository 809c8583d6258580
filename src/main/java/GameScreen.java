/*
 * Runs and draws a five-event field game on an MIDP canvas, with paint acting as the game tick:
 * each unpaused call advances counters, moves the athlete and the thrown object, and stores
 * results, so the frame rate is set by how often a repaint reaches paint. A state number routes
 * each frame: 0 plays an attempt, 100 adds the attempt to score, 101 shows the scorecard, 222
 * resets and picks the next attempt or event, and 22 reloads images before returning to 0. The key
 * handlers only change phase, subState, runStage, speed, power and actionFlag, and paint acts on
 * them in the next frame. All of this is shared int fields, reset per attempt by resetEvent and
 * per event by resetAttempts.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class GameScreen extends Canvas {

  /**
   * Supplies the screen size at construction, and later the display, gameView, timer and the
   * static screen value that is used to leave this canvas.
   */
  TrackAndField2 midlet;
  int screenWidth;
  int screenHeight;
  /**
   * Running total across attempts, and across events in mode 1. State 100 adds to it, and no
   * method of this class clears it, including resetEvent and resetAttempts.
   */
  int score;
  /**
   * Counts frames while state is 0 and wraps to 0 after 100000. Its parity gates the backgroundTop
   * flicker, the event 2 and 3 walking steps and the event 5 jump frames, and its multiples of 3
   * trigger the extra speed loss.
   */
  int frameTick;
  /**
   * Counts every unpaused paint from 0 to 1000 and then wraps. It drives midlet.timer.count once
   * per 10 frames.
   */
  int frameCounter;
  /**
   * Selects the event, 1 to 5. It picks the image set, the drawing branch, the start position and
   * the scoring base. Paint reads eventNames[eventIndex - 1], so it must be in that range before a
   * state-0 frame is drawn.
   */
  int eventIndex;
  /**
   * Frame router for paint: 0 play, 100 score the attempt, 101 scorecard, 222 advance, 22 reload
   * images. keyPressed moves 0 to 100 and 101 to 222, and paint makes the other moves.
   */
  int state;
  /**
   * After the third attempt, 0 returns to the menu and 1 moves on to the next event. State 101
   * also uses 1 to show the final screen on the last attempt of event 5.
   */
  int mode;
  /**
   * 0 shows the event-name box until key 5 gives 1. Releasing key 4 or 6 in 1 gives 2 with speed
   * 2, and every run-up, throw and jump step needs 2.
   */
  int phase;
  /**
   * Throw strength, set from speed and power on release. Each flight then covers (distance + base)
   * * 17 pixels, with a base of 60, 40, 50 or 0 for events 1 to 4.
   */
  int distance;
  /**
   * Pixel length of the finished throw. Divided by 17 it gives meters, and the remainder seeds
   * centimeters. Zero means it is not yet computed for this attempt.
   */
  int measuredDistance;
  /**
   * Height in pixels of the thrown object above its resting line in events 2 and 4. It is raised
   * and then lowered step by step in flight, and resetEvent sets it back to 0.
   */
  int bounce;
  /**
   * dropOffsetA to dropOffsetD each grow by 3 pixels per step during one of the four flight stages
   * of event 3. Each moves the chain of segment images up or down during its stage.
   */
  int dropOffsetA;
  int dropOffsetB;
  int dropOffsetC;
  int dropOffsetD;
  boolean paused;
  Random random;
  /**
   * Darkens the sky gradient. resetEvent sets it to 50, which lowers red by 8, green by 16 and
   * blue by 25 in every band.
   */
  int skyShift;
  /**
   * skyRed, skyGreen and skyBlue hold the colour of the current sky band and are recomputed for
   * each of the 155 bands.
   */
  int skyRed;
  int skyGreen;
  int skyBlue;
  /**
   * World scroll in pixels: anything placed at a world x is drawn at x - scrollX. Events 1 and 5
   * add speed to it on each run-up frame, and flights set it from startScrollX.
   */
  int scrollX;
  /**
   * Extra horizontal camera shift added during the event 5 jump. It grows by 32, 16 and 16 pixels,
   * 64 in all.
   */
  int scrollOffset;
  /**
   * Extra vertical shift for every event 5 layer during the jump. It moves through 16, 32 and 16
   * and then back to 0.
   */
  int verticalOffset;
  /**
   * Current pose index. Its range and meaning differ by event and subState, for example 0 to 5 in
   * the event 1 and 5 run-up and 0 to 11 in the event 5 jump.
   */
  int animFrame;
  /**
   * Screen x of the athlete's bottom-centre anchor in most draws. Events 1 and 5 never change it
   * and scroll the world instead. Events 2 to 4 step it forward and end the run-up as a foul past
   * a limit.
   */
  int athleteX;
  int athleteY;
  /**
   * Step within an attempt: 0 is the run-up and 4 a foul. Events 2 to 4 use 1 for the release
   * pose, 2 for a one-frame launch and 3 for the flight. Event 1 uses 1 for the launch and 2 for
   * the flight. Event 5 uses 1 for the takeoff check and 2 for the jump.
   */
  int subState;
  /**
   * Run-up speed. It is 0 after reset, 2 once the run starts, and rises by one per release of key
   * 4 or 6 up to 15. It fills the bar, feeds distance and decides event 5 clearance.
   */
  int speed;
  /**
   * Frames since the last speed tap. Once it reaches 5 the run-up halves speed every frame, so the
   * player has to keep tapping.
   */
  int accelTicks;
  /**
   * 0 while running and tapping. 1 while the angle in power is being set, which is when the power
   * meter is shown. 2 after the release or the takeoff.
   */
  int runStage;
  /**
   * Angle value shown by the power meter. It starts at 30 and rises by 2 per frame while allowed,
   * stopping at 70, so it is always even.
   */
  int power;
  /**
   * Gate for the power rise: power climbs only while this is 1 in subState 0 with runStage 1.
   * Events 1 to 4 set it to 2 on release. Event 5 sets it to 1 at world x 500, and key 0 sets it
   * back to 0 to freeze power.
   */
  int actionFlag;
  /**
   * Pixel gap at release between the athlete and that event's limit line. It is subtracted from
   * the flight length, so releasing farther from the line shortens the mark.
   */
  int targetDistance;
  /**
   * meters and centimeters of the current attempt. Zero means not yet computed, so they are filled
   * once when the flight ends and cleared again by resetEvent.
   */
  int meters;
  int centimeters;
  /**
   * armOffset and armOffsetX shift fieldImageC in event 5, and only when the jump fails. They end
   * at 63 pixels down and 9 pixels right.
   */
  int armOffset;
  int armOffsetX;
  /**
   * 1 when the event 5 takeoff met the speed and angle rule for this attempt. The jump reads it to
   * choose between a cleared jump and a foul.
   */
  int validFlag;
  /**
   * Which of the three attempts is in play, 0 to 2. It indexes attemptMeters and
   * attemptCentimeters and sets the event 5 difficulty.
   */
  int attemptIndex;
  /**
   * Becomes 1 once the mark or foul of the current attempt is stored. It stops any recalculation
   * and lets key 5 move on to scoring.
   */
  int resultRecorded;
  /**
   * Event 5 count of cleared jumps so far in this event. State 22 uses it to preset the next mark.
   */
  int clearedHeights;
  /**
   * Flight step. It counts up to 67 in event 1, to 34 in events 2 and 4, and to 32 in event 3.
   */
  int animStep;
  /**
   * Landing frame index, 0 to 2, used once event 3's flight reaches step 32.
   */
  int subAnimStep;
  /**
   * scrollX captured at launch. Flight frames compute scrollX from it afresh each frame, so
   * integer division cannot build up an error across steps.
   */
  int startScrollX;
  int scratch[] = {
    0, 0, 0, 0, 0, 0, 0, 0, 0, 0
  };

  /**
   * Pose frames for the current event. The array length is set by loadImages or state 22 and is
   * 13, 5, 5, 7 or 6 for events 1 to 5.
   */
  Image athleteFrames[];
  /**
   * Thrown-object frames, from 2 to 6 per event. Event 3 draws a chain of ballFrames[1] images
   * ending in ballFrames[0].
   */
  Image ballFrames[];
  /**
   * Event 5 only: 11 frames drawn over the run-up and through the jump.
   */
  Image highJumpFrames[];
  /**
   * background, backgroundFar and backgroundTop tile the scene. State 100 swaps background for the
   * menu image.
   */
  Image background;
  Image backgroundFar;
  Image backgroundTop;
  /**
   * stadiumImage and fieldImageA to fieldImageC are scenery layers. fieldImageB is drawn after the
   * athlete, so it sits in front.
   */
  Image stadiumImage;
  Image fieldImageA;
  Image fieldImageB;
  Image fieldImageC;
  Image topPanel;
  Image bottomPanel;
  Image powerBar;
  Image powerAngle;
  Image dotImage;
  Image degreeImage;
  Image lineImage;
  Image foulImage;
  Image landingPitImage;
  /**
   * Ten digit images, where the index is the digit. They are used for the markers, the power
   * value, the result, the attempt table and the score.
   */
  Image digitImages[];
  Image resultImage;
  /**
   * One slot per attempt. -1 marks a foul, drawn with foulImage, and 0 an unplayed attempt. Event
   * 5 presets its slot before the attempt is played.
   */
  int attemptMeters[] = {0, 0, 0};
  int attemptCentimeters[] = {0, 0, 0};

  /**
   * Only copies the screen size and keeps the midlet. All state fields start at 0, so paint starts
   * in state 0 and needs eventIndex set and images loaded before the first frame.
   */
  public GameScreen(TrackAndField2 midlet) {
    // Source of the 0 to 9 centimeter jitter added to each computed mark.
    random = new Random();
    this.midlet = midlet;
    screenWidth = midlet.width;
    screenHeight = midlet.height;
  }

  /**
   * Frees the menu view's images first, then in state 0 loads the shared HUD images and the set
   * for eventIndex. A failed load is printed and stops the rest of the loading, leaving the later
   * images as they were. It always ends by unpausing.
   */
  public final void loadImages() {
    midlet.gameView.releaseImages();
    try {
      // Outside state 0 nothing is loaded; state 22 does its own loading inside paint.
      if (state == 0) {
        digitImages = new Image[10];
        for (int i = 0; i < digitImages.length; i++) {
          digitImages[i] = Image.createImage("/sdst" + i + ".png");
        }

        dotImage = Image.createImage("/dot.png");
        degreeImage = Image.createImage("/degree.png");
        foulImage = Image.createImage("/sfoul.png");
        lineImage = Image.createImage("/line.png");
        background = Image.createImage("/bg11.png");
        backgroundFar = Image.createImage("/bg12.png");
        backgroundTop = Image.createImage("/bg13.png");
        powerAngle = Image.createImage("/pangle.png");
        topPanel = Image.createImage("/tpanel.png");
        powerBar = Image.createImage("/sbar.png");
        resultImage = Image.createImage("/dg4.png");
        // Array sizes must cover the highest index paint uses for each event: event 1 reaches
        // athleteFrames[12] and ballFrames[5], and event 5 reaches highJumpFrames[10].
        switch (eventIndex) {
          case 1:
            landingPitImage = Image.createImage("/bdst.png");
            bottomPanel = Image.createImage("/bpanel1.png");
            stadiumImage = Image.createImage("/bg14.png");
            athleteFrames = new Image[13];
            ballFrames = new Image[6];
            for (int j = 0; j < athleteFrames.length; j++) {
              athleteFrames[j] = Image.createImage("/man1" + j + ".png");
            }

            for (int k = 0; k < ballFrames.length; k++) {
              ballFrames[k] = Image.createImage("/ball1" + k + ".png");
            }

            break;

          case 2:
            landingPitImage = Image.createImage("/bdst.png");
            bottomPanel = Image.createImage("/bpanel1.png");
            stadiumImage = Image.createImage("/bg14.png");
            fieldImageA = Image.createImage("/bg5.png");
            fieldImageB = Image.createImage("/bg6.png");
            fieldImageC = Image.createImage("/bg21.png");
            athleteFrames = new Image[5];
            ballFrames = new Image[2];
            for (int l = 0; l < athleteFrames.length; l++) {
              athleteFrames[l] = Image.createImage("/man2" + l + ".png");
            }

            for (int i = 0; i < ballFrames.length; i++) {
              ballFrames[i] = Image.createImage("/ball2" + i + ".png");
            }

            break;

          case 3:
            landingPitImage = Image.createImage("/bdst.png");
            bottomPanel = Image.createImage("/bpanel1.png");
            stadiumImage = Image.createImage("/bg14.png");
            fieldImageA = Image.createImage("/bg5.png");
            fieldImageB = Image.createImage("/bg6.png");
            fieldImageC = Image.createImage("/bg21.png");
            athleteFrames = new Image[5];
            ballFrames = new Image[3];
            for (int i = 0; i < athleteFrames.length; i++) {
              athleteFrames[i] = Image.createImage("/man3" + i + ".png");
            }

            for (int i = 0; i < ballFrames.length; i++) {
              ballFrames[i] = Image.createImage("/ball3" + i + ".png");
            }

            break;

          case 4:
            landingPitImage = Image.createImage("/bdst.png");
            bottomPanel = Image.createImage("/bpanel1.png");
            stadiumImage = Image.createImage("/bg14.png");
            fieldImageA = Image.createImage("/bg5.png");
            fieldImageB = Image.createImage("/bg6.png");
            fieldImageC = Image.createImage("/bg21.png");
            athleteFrames = new Image[7];
            ballFrames = new Image[3];
            for (int i = 0; i < athleteFrames.length; i++) {
              athleteFrames[i] = Image.createImage("/man4" + i + ".png");
            }

            for (int i = 0; i < ballFrames.length; i++) {
              ballFrames[i] = Image.createImage("/ball3" + i + ".png");
            }

            break;

          // Event 5 reuses the man1 prefix for six run-up frames, loads its own ball4 set and adds
          // the highJumpFrames array. It loads no landingPitImage.
          case 5:
            bottomPanel = Image.createImage("/bpanel2.png");
            stadiumImage = Image.createImage("/hjj1.png");
            fieldImageA = Image.createImage("/hjj2.png");
            fieldImageB = Image.createImage("/hjj3.png");
            fieldImageC = Image.createImage("/hjj4.png");
            athleteFrames = new Image[6];
            ballFrames = new Image[6];
            highJumpFrames = new Image[11];
            for (int i = 0; i < athleteFrames.length; i++) {
              athleteFrames[i] = Image.createImage("/man1" + i + ".png");
            }

            for (int i = 0; i < ballFrames.length; i++) {
              ballFrames[i] = Image.createImage("/ball4" + i + ".png");
            }

            for (int i = 0; i < highJumpFrames.length; i++) {
              highJumpFrames[i] = Image.createImage("/hj" + i + ".png");
            }

            break;
        }
      }
    }
    catch (Exception exception) {
      System.out.println("Error in image loading" + exception);
    }
    paused = false;
  }

  /**
   * Drops every image and pauses, so paint shows the PAUSED bar and draws no scene that would need
   * the images. loadImages reverses both.
   */
  public final void releaseImages() {
    try {
      dotImage = null;
      degreeImage = null;
      lineImage = null;
      background = null;
      backgroundFar = null;
      backgroundTop = null;
      bottomPanel = null;
      topPanel = null;
      powerBar = null;
      landingPitImage = null;
      digitImages = null;
      powerAngle = null;
      fieldImageA = null;
      fieldImageB = null;
      fieldImageC = null;
      resultImage = null;
      highJumpFrames = null;
      athleteFrames = null;
      ballFrames = null;
      foulImage = null;
    }
    catch (Exception exception) {
      System.out.println("Error in image loading" + exception);
    }
    paused = true;
  }
  /**
   * Releases the same images as releaseImages but leaves paused unchanged. Paint can therefore
   * call it during the transitions in states 100 and 222 and keep running.
   */
  private void clearImages(){
    try {
      dotImage = null;
      degreeImage = null;
      lineImage = null;
      background = null;
      backgroundFar = null;
      backgroundTop = null;
      bottomPanel = null;
      topPanel = null;
      powerBar = null;
      landingPitImage = null;
      digitImages = null;
      powerAngle = null;
      fieldImageA = null;
      fieldImageB = null;
      fieldImageC = null;
      resultImage = null;
      highJumpFrames = null;
      athleteFrames = null;
      ballFrames = null;
      foulImage = null;
    }
    catch (Exception exception) {
      System.out.println("Error in image loading" + exception);
    }
    
  }

  /**
   * Runs when the canvas becomes visible. Through loadImages it reloads the images and also
   * unpauses.
   */
  public final void showNotify() {
    loadImages();
  }

  /**
   * Draws one frame and advances the game by one step, so movement, scoring and state changes all
   * happen here rather than in the key handlers. While paused nothing advances: only the PAUSED
   * bar and the bottom black band are drawn.
   */
  public final void paint(Graphics graphics) {
    if (!paused) {
      // Example: 1000 becomes 0, so there are 1001 values, and the timer is bumped on frames 0, 10
      // and so on up to 1000.
      frameCounter = frameCounter >= 1000 ? 0 : frameCounter + 1;
      if (frameCounter % 10 == 0) {
        midlet.timer.count++;
      }
      // Clears a fixed 250 by 320 area in black, whatever the real screen size is.
      graphics.setColor(0, 0, 0);
      graphics.fillRect(0, 0, 250, 320);
      switch (state) {
        case 0:
          frameTick = frameTick >= 100000 ? 0 : frameTick + 1;
          // Sky gradient of 155 bands. With skyShift 50, band 0 is (92, 154, 200) and band 154 is
          // (246, 205, 230). If any channel falls outside 1 to 254, the previous colour is kept
          // for that band.
          for (int i = 0; i < 155; i++) {
            skyRed = 0x64 + i - skyShift / 6;
            skyGreen = 0xaa + i / 3 - skyShift / 3;
            skyBlue = 0xe1 + i / 5 - skyShift / 2;
            if (skyRed > 0 && skyRed < 255 && skyGreen > 0 && skyGreen < 255 && skyBlue > 0 && skyBlue < 255) {
              graphics.setColor(skyRed, skyGreen, skyBlue);
            }
            graphics.drawLine(0, 2 * i - 1, screenWidth, 2 * i - 1);
            graphics.drawLine(0, 2 * i, screenWidth, 2 * i);
          }

          switch (eventIndex) {
            case 1:
              // Event 1 tiles 21 screen-wide backgrounds. Tile j sits at world x screenWidth * j
              // and is drawn only within one screen width of the view. Example: width 128 and
              // scrollX 300 draw tile 2 at x -44 and tile 3 at x 84.
              for (int j = 0; j < 21; j++) {
                if (0 + screenWidth * j - scrollX >= -screenWidth && 0 + screenWidth * j - scrollX <= screenWidth) {
                  graphics.drawImage(backgroundFar, 0 + screenWidth * j - scrollX, 0x35, 20);
                  graphics.drawImage(background, 0 + screenWidth * j - scrollX, -2, 20);
                  // backgroundTop is drawn only on even frameTick, so it shows on every other
                  // frame.
                  if (frameTick % 2 == 0) {
                    graphics.drawImage(backgroundTop, 0 + screenWidth * j - scrollX, 10, 20);
                  }
                  // The line at world x 860 is the event 1 limit. Reaching it in the run-up is a
                  // foul, and the release gap is measured to it.
                  graphics.drawImage(lineImage, 860 - scrollX, 88, 20);
                }
              }

              // The stadium tiles start 880 pixels into the world, just past the line.
              for (int k = 0; k < 21; k++) {
                if (0 + screenWidth * k - scrollX + 880 >= -screenWidth && 0 + screenWidth * k - scrollX + 880 <= screenWidth) {
                  graphics.drawImage(stadiumImage, 0 + screenWidth * k - scrollX + 880, 0x56, 20);
                }
              }

              // Nine distance markers 176 pixels apart, starting at world x 1021. Each is labelled
              // with digit l + 1 followed by digit 0.
              for (int l = 0; l < 9; l++) {
                if (0 + 176 * l - scrollX - 35 + 1056 >= -screenWidth && 0 + 176 * l - scrollX - 35 + 1056 <= screenWidth) {
                  graphics.drawImage(landingPitImage, 0 + 176 * l - scrollX - 35 + 1056, 0x4d, 20);
                  graphics.drawImage(digitImages[l + 1], 0 + l * 176 - scrollX + 5 - 35 + 1056, 0x4f, 20);
                  graphics.drawImage(digitImages[0], 0 + l * 176 - scrollX + 5 + 5 - 35 + 1056, 0x4f, 20);
                }
              }

              switch (subState) {
                case 0:
                  switch (phase) {
                    case 0:
                    case 1:
                      // Standing pose before the run, built from stacked frames. athleteFrames[2]
                      // is anchored bottom-centre (33) at the athlete position, and the other
                      // frames are placed top-left (20) from its size.
                      graphics.drawImage(athleteFrames[8], athleteX - athleteFrames[2].getWidth() / 2 - 1 + 12, athleteY - athleteFrames[2].getHeight() - athleteFrames[6].getHeight() + 18, 20);
                      graphics.drawImage(athleteFrames[2], athleteX, athleteY, 33);
                      graphics.drawImage(athleteFrames[6], athleteX - athleteFrames[2].getWidth() / 2 - 1, athleteY - athleteFrames[2].getHeight() - athleteFrames[6].getHeight(), 20);
                      graphics.drawImage(ballFrames[2], athleteX - athleteFrames[2].getWidth() / 2 - 1 + 6 + 15, (athleteY - athleteFrames[2].getHeight() - athleteFrames[6].getHeight() + 3) + 1, 17);
                      graphics.drawImage(athleteFrames[10], athleteX - athleteFrames[2].getWidth() / 2 - 1 + 6, athleteY - athleteFrames[2].getHeight() - athleteFrames[6].getHeight() + 3, 20);
                      break;

                    case 2:
                      // Run-up cycle of six poses, one per frame.
                      animFrame = animFrame >= 5 ? 0 : animFrame + 1;
                      // Speed decay while still running. After 5 frames without a tap, speed
                      // halves each frame, and on every third frame it also loses 2, never
                      // dropping below 2. Example: from 12 with no taps it falls to 6, then 3,
                      // then 2.
                      if (runStage == 0) {
                        if (accelTicks < 5) {
                          accelTicks++;
                        } else {
                          speed /= 2;
                          if (speed < 2) {
                            speed = 2;
                          }
                        }
                        if (frameTick % 3 == 0 && speed > 2) {
                          speed -= 2;
                          if (speed < 2) {
                            speed = 2;
                          }
                        }
                        // Once the athlete's right edge passes world x 500, runStage 1 starts.
                        // Speed stops decaying, taps no longer add to it, and the power meter
                        // appears, so speed is fixed from here on.
                        if (athleteX + athleteFrames[6].getWidth() >= 500 - scrollX) {
                          runStage = 1;
                        }
                      }
                      // The athlete stays put on screen while the world scrolls by speed. If key 0
                      // is never pressed and released, the run reaches the line at 860 and the
                      // attempt ends as a foul in subState 4.
                      if (athleteX >= 860 - scrollX) {
                        subState = 4;
                      } else {
                        if (speed < 2) {
                          speed = 2;
                        }
                        scrollX += speed;
                      }
                      // Each of the six poses uses the same stack of frames, with pose-specific
                      // pixel nudges and a few pixels of vertical lift on poses 0 and 3.
                      switch (animFrame) {
                        case 0:
                          graphics.drawImage(athleteFrames[9], athleteX - athleteFrames[0].getWidth() / 2 + 10 + 11, ((athleteY - 4) - athleteFrames[0].getHeight() - athleteFrames[6].getHeight()) + 14, 20);
                          graphics.drawImage(athleteFrames[0], athleteX, athleteY - 4, 33);
                          graphics.drawImage(athleteFrames[6], athleteX - athleteFrames[0].getWidth() / 2 + 10, (athleteY - 4) - athleteFrames[0].getHeight() - athleteFrames[6].getHeight(), 20);
                          graphics.drawImage(ballFrames[2], athleteX - athleteFrames[0].getWidth() / 2 + 10 + 6 + 15, ((athleteY - 4) - athleteFrames[0].getHeight() - athleteFrames[6].getHeight() + 3) + 1, 17);
                          graphics.drawImage(athleteFrames[10], athleteX - athleteFrames[0].getWidth() / 2 + 10 + 6, (athleteY - 4) - athleteFrames[0].getHeight() - athleteFrames[6].getHeight() + 3, 20);
                          break;

                        case 1:
                          graphics.drawImage(athleteFrames[8], athleteX - athleteFrames[1].getWidth() / 2 + 4 + 12, (athleteY - athleteFrames[1].getHeight() - athleteFrames[6].getHeight()) + 18, 20);
                          graphics.drawImage(athleteFrames[1], athleteX, athleteY, 33);
                          graphics.drawImage(athleteFrames[6], athleteX - athleteFrames[1].getWidth() / 2 + 4, athleteY - athleteFrames[1].getHeight() - athleteFrames[6].getHeight(), 20);
                          graphics.drawImage(ballFrames[2], athleteX - athleteFrames[1].getWidth() / 2 + 4 + 6 + 15, ((athleteY - athleteFrames[1].getHeight() - athleteFrames[6].getHeight()) + 3) + 1, 17);
                          graphics.drawImage(athleteFrames[10], athleteX - athleteFrames[1].getWidth() / 2 + 4 + 6, athleteY - athleteFrames[1].getHeight() - athleteFrames[6].getHeight() + 3, 20);
                          break;

                        case 2:
                          graphics.drawImage(athleteFrames[8], athleteX - athleteFrames[2].getWidth() / 2 - 1 + 12, (athleteY - athleteFrames[2].getHeight() - athleteFrames[6].getHeight()) + 18, 20);
                          graphics.drawImage(athleteFrames[2], athleteX, athleteY, 33);
                          graphics.drawImage(athleteFrames[6], athleteX - athleteFrames[2].getWidth() / 2 - 1, athleteY - athleteFrames[2].getHeight() - athleteFrames[6].getHeight(), 20);
                          graphics.drawImage(ballFrames[2], athleteX - athleteFrames[2].getWidth() / 2 - 1 + 6 + 15, ((athleteY - athleteFrames[2].getHeight() - athleteFrames[6].getHeight()) + 3) + 1, 17);
                          graphics.drawImage(athleteFrames[10], athleteX - athleteFrames[2].getWidth() / 2 - 1 + 6, athleteY - athleteFrames[2].getHeight() - athleteFrames[6].getHeight() + 3, 20);
                          break;

                        case 3:
                          graphics.drawImage(athleteFrames[7], (athleteX - athleteFrames[3].getWidth() / 2 + 8) - 2, ((athleteY - 2) - athleteFrames[3].getHeight() - athleteFrames[6].getHeight()) + 15, 20);
                          graphics.drawImage(athleteFrames[3], athleteX, athleteY - 2, 33);
                          graphics.drawImage(athleteFrames[6], athleteX - athleteFrames[3].getWidth() / 2 + 8, (athleteY - 2) - athleteFrames[3].getHeight() - athleteFrames[6].getHeight(), 20);
                          graphics.drawImage(ballFrames[2], athleteX - athleteFrames[3].getWidth() / 2 + 8 + 6 + 15, ((athleteY - 2) - athleteFrames[3].getHeight() - athleteFrames[6].getHeight() + 3) + 1, 17);
                          graphics.drawImage(athleteFrames[10], athleteX - athleteFrames[3].getWidth() / 2 + 8 + 6, (athleteY - 2) - athleteFrames[3].getHeight() - athleteFrames[6].getHeight() + 3, 20);
                          break;

                        case 4:
                          graphics.drawImage(athleteFrames[8], athleteX - athleteFrames[4].getWidth() / 2 + 3 + 12, (athleteY - athleteFrames[4].getHeight() - athleteFrames[6].getHeight()) + 18, 20);
                          graphics.drawImage(athleteFrames[4], athleteX, athleteY, 33);
                          graphics.drawImage(athleteFrames[6], athleteX - athleteFrames[4].getWidth() / 2 + 3, athleteY - athleteFrames[4].getHeight() - athleteFrames[6].getHeight(), 20);
                          graphics.drawImage(ballFrames[2], athleteX - athleteFrames[4].getWidth() / 2 + 3 + 6 + 15, ((athleteY - athleteFrames[4].getHeight() - athleteFrames[6].getHeight()) + 3) + 1, 17);
                          graphics.drawImage(athleteFrames[10], athleteX - athleteFrames[4].getWidth() / 2 + 3 + 6, athleteY - athleteFrames[4].getHeight() - athleteFrames[6].getHeight() + 3, 20);
                          break;

                        case 5:
                          graphics.drawImage(athleteFrames[8], athleteX - athleteFrames[5].getWidth() / 2 - 1 + 12, (athleteY - athleteFrames[5].getHeight() - athleteFrames[6].getHeight()) + 18, 20);
                          graphics.drawImage(athleteFrames[5], athleteX, athleteY, 33);
                          graphics.drawImage(athleteFrames[6], athleteX - athleteFrames[5].getWidth() / 2 - 1, athleteY - athleteFrames[5].getHeight() - athleteFrames[6].getHeight(), 20);
                          graphics.drawImage(ballFrames[2], athleteX - athleteFrames[5].getWidth() / 2 - 1 + 6 + 15, ((athleteY - athleteFrames[5].getHeight() - athleteFrames[6].getHeight()) + 3) + 1, 17);
                          graphics.drawImage(athleteFrames[10], athleteX - athleteFrames[5].getWidth() / 2 - 1 + 6, athleteY - athleteFrames[5].getHeight() - athleteFrames[6].getHeight() + 3, 20);
                          break;
                      }
                      break;
                  }
                  break;

                // One-frame launch. It records the gap to the line and the scroll at release, and
                // the flight starts on the next frame.
                case 1:
                  graphics.drawImage(athleteFrames[11], athleteX, athleteY, 33);
                  // The object is drawn once above the throwing pose, 6 pixels over the top of
                  // athleteFrames[11].
                  graphics.drawImage(ballFrames[0], athleteX - athleteFrames[11].getWidth() / 2, athleteY - athleteFrames[11].getHeight() - 6, 17);
                  targetDistance = Math.abs(athleteX - (860 - scrollX));
                  startScrollX = scrollX;
                  subState = 2;
                  break;

                case 2:
                  // Flight: scrollX = startScrollX + (distance + 60) * 17 * animStep / 67, so
                  // after 67 steps the world has moved (distance + 60) * 17 pixels, for example
                  // 1190 for distance 10. The release pose moves left by the same amount so it
                  // stays in place in the world, while the object stays at screen centre.
                  graphics.drawImage(athleteFrames[12], athleteX - ((distance + 60) * 17 * animStep) / 67, athleteY, 36);
                  scrollX = startScrollX + ((distance + 60) * 17 * animStep) / 67;
                  // Arc by step pairs. The object rises 2 pixels per pair to 26 above its base at
                  // steps 25 to 28, is back at the base by step 53 and then sinks to 8 below. Its
                  // frame changes from ballFrames[0] to [1] at step 13, [2] at 25, [3] at 45 and
                  // [4] at 57, and ballFrames[5] is added at step 67.
                  switch (animStep) {
                    case 1:
                    case 2:
                      graphics.drawImage(ballFrames[0], screenWidth / 2, (athleteY - athleteFrames[11].getHeight() - 11) - 2, 17);
                      break;

                    case 3:
                    case 4:
                      graphics.drawImage(ballFrames[0], screenWidth / 2, (athleteY - athleteFrames[11].getHeight() - 11) - 4, 17);
                      break;

                    case 5:
                    case 6:
                      graphics.drawImage(ballFrames[0], screenWidth / 2, (athleteY - athleteFrames[11].getHeight() - 11) - 6, 17);
                      break;

                    case 7:
                    case 8:
                      graphics.drawImage(ballFrames[0], screenWidth / 2, (athleteY - athleteFrames[11].getHeight() - 11) - 8, 17);
                      break;

                    case 9:
                    case 10:
                      graphics.drawImage(ballFrames[0], screenWidth / 2, (athleteY - athleteFrames[11].getHeight() - 11) - 10, 17);
                      break;

                    case 11:
                    case 12:
                      graphics.drawImage(ballFrames[0], screenWidth / 2, (athleteY - athleteFrames[11].getHeight() - 11) - 12, 17);
                      break;

                    case 13:
                    case 14:
                      graphics.drawImage(ballFrames[1], screenWidth / 2, (athleteY - athleteFrames[11].getHeight() - 11) - 14, 17);
                      break;

                    case 15:
                    case 16:
                      graphics.drawImage(ballFrames[1], screenWidth / 2, (athleteY - athleteFrames[11].getHeight() - 11) - 16, 17);
                      break;

                    case 17:
                    case 18:
                      graphics.drawImage(ballFrames[1], screenWidth / 2, (athleteY - athleteFrames[11].getHeight() - 11) - 18, 17);
                      break;

                    case 19:
                    case 20:
                      graphics.drawImage(ballFrames[1], screenWidth / 2, (athleteY - athleteFrames[11].getHeight() - 11) - 20, 17);
                      break;

                    case 21:
                    case 22:
                      graphics.drawImage(ballFrames[1], screenWidth / 2, (athleteY - athleteFrames[11].getHeight() - 11) - 22, 17);
                      break;

                    case 23:
                    case 24:
                      graphics.drawImage(ballFrames[1], screenWidth / 2, (athleteY - athleteFrames[11].getHeight() - 11) - 24, 17);
                      break;

                    case 25:
                    case 26:
                      graphics.drawImage(ballFrames[2], screenWidth / 2, (athleteY - athleteFrames[11].getHeight() - 11) - 26, 17);
                      break;

                    case 27:
                    case 28:
                      graphics.drawImage(ballFrames[2], screenWidth / 2, (athleteY - athleteFrames[11].getHeight() - 11) - 26, 17);
                      break;

                    case 29:
                    case 30:
                      graphics.drawImage(ballFrames[2], screenWidth / 2, (athleteY - athleteFrames[11].getHeight() - 11) - 24, 17);
                      break;

                    case 31:
                    case 32:
                      graphics.drawImage(ballFrames[2], screenWidth / 2, (athleteY - athleteFrames[11].getHeight() - 11) - 22, 17);
                      break;

                    case 33:
                    case 34:
                      graphics.drawImage(ballFrames[2], screenWidth / 2, (athleteY - athleteFrames[11].getHeight() - 11) - 20, 17);
                      break;

                    case 35:
                    case 36:
                      graphics.drawImage(ballFrames[2], screenWidth / 2, (athleteY - athleteFrames[11].getHeight() - 11) - 18, 17);
                      break;

                    case 37:
                    case 38:
                      graphics.drawImage(ballFrames[2], screenWidth / 2, (athleteY - athleteFrames[11].getHeight() - 11) - 16, 17);
                      break;

                    case 39:
                    case 40:
                      graphics.drawImage(ballFrames[2], screenWidth / 2, (athleteY - athleteFrames[11].getHeight() - 11) - 14, 17);
                      break;

                    case 41:
                    case 42:
                      graphics.drawImage(ballFrames[2], screenWidth / 2, (athleteY - athleteFrames[11].getHeight() - 11) - 12, 17);
                      break;

                    case 43:
                    case 44:
                      graphics.drawImage(ballFrames[2], screenWidth / 2, (athleteY - athleteFrames[11].getHeight() - 11) - 10, 17);
                      break;

                    case 45:
                    case 46:
                      graphics.drawImage(ballFrames[3], screenWidth / 2, (athleteY - athleteFrames[11].getHeight() - 11) - 8, 17);
                      break;

                    case 47:
                    case 48:
                      graphics.drawImage(ballFrames[3], screenWidth / 2, (athleteY - athleteFrames[11].getHeight() - 11) - 6, 17);
                      break;

                    case 49:
                    case 50:
                      graphics.drawImage(ballFrames[3], screenWidth / 2, (athleteY - athleteFrames[11].getHeight() - 11) - 4, 17);
                      break;

                    case 51:
                    case 52:
                      graphics.drawImage(ballFrames[3], screenWidth / 2, (athleteY - athleteFrames[11].getHeight() - 11) - 2, 17);
                      break;

                    case 53:
                    case 54:
                      graphics.drawImage(ballFrames[3], screenWidth / 2, athleteY - athleteFrames[11].getHeight() - 11, 17);
                      break;

                    case 55:
                    case 56:
                      graphics.drawImage(ballFrames[3], screenWidth / 2, (athleteY - athleteFrames[11].getHeight() - 11) + 1, 17);
                      break;

                    case 57:
                    case 58:
                      graphics.drawImage(ballFrames[4], screenWidth / 2, (athleteY - athleteFrames[11].getHeight() - 11) + 2, 17);
                      break;

                    case 59:
                    case 60:
                      graphics.drawImage(ballFrames[4], screenWidth / 2, (athleteY - athleteFrames[11].getHeight() - 11) + 3, 17);
                      break;

                    case 61:
                    case 62:
                      graphics.drawImage(ballFrames[4], screenWidth / 2, (athleteY - athleteFrames[11].getHeight() - 11) + 4, 17);
                      break;

                    case 63:
                    case 64:
                      graphics.drawImage(ballFrames[4], screenWidth / 2, (athleteY - athleteFrames[11].getHeight() - 11) + 5, 17);
                      break;

                    case 65:
                    case 66:
                      graphics.drawImage(ballFrames[4], screenWidth / 2, (athleteY - athleteFrames[11].getHeight() - 11) + 6, 17);
                      break;

                    case 67:
                      graphics.drawImage(ballFrames[5], (screenWidth / 2 - ballFrames[4].getWidth() / 2) + 53, ((athleteY - athleteFrames[11].getHeight() - 11) + 8) + 37, 20);
                      graphics.drawImage(ballFrames[4], screenWidth / 2, (athleteY - athleteFrames[11].getHeight() - 11) + 8, 17);
                      break;
                  }
                  // After the last step the mark is computed once. Example: distance 10, a gap of
                  // 40 and a 10-pixel-wide ballFrames[4] give 1190 - 40 + 5 = 1155 pixels, so
                  // meters is 67 (1139 pixels) and centimeters is 16 plus 0 to 9 at random.
                  if (animStep < 67) {
                    animStep++;
                  } else if (resultRecorded == 0) {
                    if (measuredDistance == 0) {
                      measuredDistance = Math.abs(((distance + 60) * 17 - targetDistance) + ballFrames[4].getWidth() / 2);
                    }
                    if (meters == 0) {
                      meters = measuredDistance / 17;
                    }
                    if (centimeters == 0) {
                      // Math.abs of nextInt() % 10 keeps the random part within 0 to 9 even when
                      // nextInt is negative. With a remainder of at most 16, centimeters stays
                      // within 0 to 25.
                      centimeters = measuredDistance - measuredDistance / 17 * 17 + Math.abs(random.nextInt() % 10);
                    }
                    // The mark goes into the current attempt's slot, and the HUD later in this
                    // same frame shows it in the table.
                    attemptMeters[attemptIndex] = meters;
                    attemptCentimeters[attemptIndex] = centimeters;
                    resultRecorded = 1;
                  }
                  break;

                // Foul: stores -1 in both tables on every frame. The table draws that as foulImage
                // and scoring skips it, and resultImage is shown centred with anchor 3.
                case 4:
                  attemptMeters[attemptIndex] = -1;
                  attemptCentimeters[attemptIndex] = -1;
                  resultRecorded = 1;
                  graphics.drawImage(athleteFrames[8], athleteX - athleteFrames[2].getWidth() / 2 - 1 + 12, athleteY - athleteFrames[2].getHeight() - athleteFrames[6].getHeight() + 18, 20);
                  graphics.drawImage(athleteFrames[2], athleteX, athleteY, 33);
                  graphics.drawImage(athleteFrames[6], athleteX - athleteFrames[2].getWidth() / 2 - 1, athleteY - athleteFrames[2].getHeight() - athleteFrames[6].getHeight(), 20);
                  graphics.drawImage(ballFrames[2], athleteX - athleteFrames[2].getWidth() / 2 - 1 + 6 + 15, (athleteY - athleteFrames[2].getHeight() - athleteFrames[6].getHeight() + 3) + 1, 17);
                  graphics.drawImage(athleteFrames[10], athleteX - athleteFrames[2].getWidth() / 2 - 1 + 6, athleteY - athleteFrames[2].getHeight() - athleteFrames[6].getHeight() + 3, 20);
                  graphics.drawImage(resultImage, screenWidth / 2, screenHeight / 2, 3);
                  break;
              }
              break;

            // Event 2 draws the stadium in every background tile and starts its markers at world x
            // 234.
            case 2:
              for (int i = 0; i < 21; i++) {
                if (0 + screenWidth * i - scrollX >= -screenWidth && 0 + screenWidth * i - scrollX <= screenWidth) {
                  graphics.drawImage(backgroundFar, 0 + screenWidth * i - scrollX, 0x35, 20);
                  graphics.drawImage(background, 0 + screenWidth * i - scrollX, -2, 20);
                  if (frameTick % 2 == 0) {
                    graphics.drawImage(backgroundTop, 0 + screenWidth * i - scrollX, 10, 20);
                  }
                  graphics.drawImage(stadiumImage, 0 + screenWidth * i - scrollX, 0x56, 20);
                }
              }

              for (int i = 0; i < 9; i++) {
                if (0 + 176 * i - scrollX + 58 + 176 >= -screenWidth && 0 + 176 * i - scrollX + 58 + 176 <= screenWidth) {
                  graphics.drawImage(landingPitImage, 0 + 176 * i - scrollX + 58 + 176, 0x4d, 20);
                  graphics.drawImage(digitImages[i + 1], 0 + i * 176 - scrollX + 5 + 58 + 176, 0x4f, 20);
                  graphics.drawImage(digitImages[0], 0 + i * 176 - scrollX + 5 + 5 + 58 + 176, 0x4f, 20);
                }
              }

              // fieldImageC and fieldImageA are drawn before the athlete and scroll with the world
              // from x 0.
              graphics.drawImage(fieldImageC, 0 - scrollX, 0x5d, 20);

              graphics.drawImage(fieldImageA, 0 - scrollX, 0x38, 20);
              switch (subState) {
                case 0:
                  switch (phase) {
                    case 0:
                    case 1:
                      graphics.drawImage(athleteFrames[0], athleteX, athleteY, 33);
                      break;

                    case 2:
                      // Event 2 run-up: the same speed decay as event 1, but the athlete walks
                      // forward instead of the world scrolling. The first key 0 press sets
                      // runStage 1, which stops both the walk and any change to speed.
                      switch (runStage) {
                        case 0:
                          if (actionFlag == 0) {
                            if (accelTicks < 5) {
                              accelTicks++;
                            } else {
                              speed /= 2;
                              if (speed < 2) {
                                speed = 2;
                              }
                            }
                            if (frameTick % 3 == 0 && speed > 2) {
                              speed -= 2;
                              if (speed < 2) {
                                speed = 2;
                              }
                            }
                            if (frameTick % 2 == 0) {
                              // One pixel every other frame. Example: from 15 the athlete passes
                              // 44 after 30 steps, about 60 frames, and the attempt becomes a
                              // foul.
                              if (athleteX <= 44) {
                                athleteX++;
                              } else {
                                subState = 4;
                              }
                            }
                            animFrame = animFrame >= 3 ? 0 : animFrame + 1;
                          }
                          break;
                      }
                      // While aiming in runStage 1, animFrame stays where the run left it, so the
                      // last run pose is held.
                      graphics.drawImage(athleteFrames[animFrame], athleteX, athleteY, 33);
                      break;
                  }
                  break;

                // Release animation. animFrame counts up to 3, wraps to 0, and on 0 moves to the
                // launch frame. Released on pose 2 it shows 3, then 0, then launches.
                case 1:
                  if (animFrame > 0) {
                    if (animFrame < 3) {
                      animFrame++;
                    } else {
                      animFrame = 0;
                    }
                  } else {
                    subState = 2;
                  }
                  graphics.drawImage(athleteFrames[animFrame], athleteX, athleteY, 33);
                  break;

                // Launch frame: the gap to world x 58 becomes targetDistance. scrollX is still 0
                // here, because this event never scrolls before the flight.
                case 2:
                  graphics.drawImage(athleteFrames[4], athleteX - scrollX, athleteY, 33);
                  graphics.drawImage(ballFrames[0], screenWidth / 2, 68, 33);
                  targetDistance = Math.abs(athleteX - (58 - scrollX));
                  startScrollX = scrollX;
                  subState = 3;
                  break;

                // Flight over 34 steps covering (distance + 40) * 17 pixels. bounce rises 3 per
                // step for steps 1 to 8 and 2 per step for steps 9 to 14, peaking at 36, then
                // drops 3 per step to -21 after step 33. At step 34 the landed frames are drawn.
                case 3:
                  graphics.drawImage(athleteFrames[4], athleteX - ((distance + 40) * 17 * animStep) / 34, athleteY, 36);
                  scrollX = startScrollX + ((distance + 40) * 17 * animStep) / 34;
                  if (animStep < 34) {
                    // With the top-centre anchor, y = 100 - bounce - 32, which is 68 at rest and
                    // 32 at the peak of 36.
                    graphics.drawImage(ballFrames[0], screenWidth / 2, 100 - bounce - 32, 17);
                    if (animStep >= 1 && animStep <= 8) {
                      bounce += 3;
                    } else if (animStep >= 9 && animStep <= 14) {
                      bounce += 2;
                    } else if (animStep >= 15 && animStep <= 33) {
                      bounce -= 3;
                    }
                  } else {
                    graphics.drawImage(ballFrames[1], screenWidth / 2 - ballFrames[0].getWidth() / 2, 97, 20);
                    graphics.drawImage(ballFrames[0], screenWidth / 2, 94, 17);
                  }
                  if (animStep < 34) {
                    animStep++;
                  } else if (resultRecorded == 0) {
                    if (measuredDistance == 0) {
                      measuredDistance = Math.abs((distance + 40) * 17 - targetDistance);
                    }
                    if (meters == 0) {
                      meters = measuredDistance / 17;
                    }
                    if (centimeters == 0) {
                      centimeters = measuredDistance - measuredDistance / 17 * 17 + Math.abs(random.nextInt() % 10);
                    }
                    attemptMeters[attemptIndex] = meters;
                    attemptCentimeters[attemptIndex] = centimeters;
                    resultRecorded = 1;
                  }
                  break;

                case 4:
                  attemptMeters[attemptIndex] = -1;
                  attemptCentimeters[attemptIndex] = -1;
                  resultRecorded = 1;
                  graphics.drawImage(athleteFrames[0], athleteX, athleteY, 33);
                  graphics.drawImage(resultImage, screenWidth / 2, screenHeight / 2, 3);
                  break;
              }
              // fieldImageB is drawn last, so it covers the athlete and the object where they
              // overlap.
              graphics.drawImage(fieldImageB, 0 - scrollX, 0x3a, 20);
              break;

            // Event 3 uses the same scenery as event 2 with its markers starting at world x 226.
            // The thrown object is a chain of ballFrames[1] links ending in ballFrames[0].
            case 3:
              for (int i = 0; i < 21; i++) {
                if (0 + screenWidth * i - scrollX >= -screenWidth && 0 + screenWidth * i - scrollX <= screenWidth) {
                  graphics.drawImage(backgroundFar, 0 + screenWidth * i - scrollX, 0x35, 20);
                  graphics.drawImage(background, 0 + screenWidth * i - scrollX, -2, 20);
                  if (frameTick % 2 == 0) {
                    graphics.drawImage(backgroundTop, 0 + screenWidth * i - scrollX, 10, 20);
                  }
                  graphics.drawImage(stadiumImage, 0 + screenWidth * i - scrollX, 0x56, 20);
                }
              }

              for (int i = 0; i < 9; i++) {
                if (0 + 176 * i - scrollX + 50 + 176 >= -screenWidth && 0 + 176 * i - scrollX + 50 + 176 <= screenWidth) {
                  graphics.drawImage(landingPitImage, 0 + 176 * i - scrollX + 50 + 176, 0x4d, 20);
                  graphics.drawImage(digitImages[i + 1], 0 + i * 176 - scrollX + 5 + 50 + 176, 0x4f, 20);
                  graphics.drawImage(digitImages[0], 0 + i * 176 - scrollX + 5 + 5 + 50 + 176, 0x4f, 20);
                }
              }

              graphics.drawImage(fieldImageC, 0 - scrollX, 0x5d, 20);

              graphics.drawImage(fieldImageA, 0 - scrollX, 0x38, 20);
              switch (subState) {
                case 0:
                  switch (phase) {
                    case 0:
                    case 1:
                      graphics.drawImage(athleteFrames[0], athleteX, athleteY, 33);
                      graphics.drawImage(ballFrames[1], (athleteX - athleteFrames[0].getWidth() / 2 + 17), athleteY - athleteFrames[0].getHeight() + 26, 20);
                      graphics.drawImage(ballFrames[1], (athleteX - athleteFrames[0].getWidth() / 2 + 17) + 1, athleteY - athleteFrames[0].getHeight() + 26 + 2, 20);
                      graphics.drawImage(ballFrames[1], (athleteX - athleteFrames[0].getWidth() / 2 + 17) + 1, athleteY - athleteFrames[0].getHeight() + 26 + 4, 20);
                      graphics.drawImage(ballFrames[1], (athleteX - athleteFrames[0].getWidth() / 2 + 17) + 1, athleteY - athleteFrames[0].getHeight() + 26 + 6, 20);
                      graphics.drawImage(ballFrames[0], (athleteX - athleteFrames[0].getWidth() / 2 + 17) + 1 - 2, athleteY - athleteFrames[0].getHeight() + 26 + 6 + 2, 20);
                      break;

                    case 2:
                      // Run-up as in event 2, but the limit is x 53 and the cycle has three poses.
                      // The chain is redrawn to follow each pose.
                      switch (runStage) {
                        case 0:
                          if (actionFlag == 0) {
                            if (accelTicks < 5) {
                              accelTicks++;
                            } else {
                              speed /= 2;
                              if (speed < 2) {
                                speed = 2;
                              }
                            }
                            if (frameTick % 3 == 0 && speed > 2) {
                              speed -= 2;
                              if (speed < 2) {
                                speed = 2;
                              }
                            }
                            if (frameTick % 2 == 0) {
                              if (athleteX <= 53) {
                                athleteX++;
                              } else {
                                subState = 4;
                              }
                            }
                            // Three-pose cycle, one pose per frame.
                            animFrame = animFrame >= 2 ? 0 : animFrame + 1;
                          }
                          break;
                      }
                      // Pose 1 draws no chain; the other poses hang it at pose-specific offsets.
                      graphics.drawImage(athleteFrames[animFrame], athleteX, athleteY, 33);
                      switch (animFrame) {
                        case 0:
                          graphics.drawImage(ballFrames[1], athleteX - athleteFrames[0].getWidth() / 2 + 17, athleteY - athleteFrames[0].getHeight() + 26, 20);
                          graphics.drawImage(ballFrames[1], (athleteX - athleteFrames[0].getWidth() / 2 + 17) + 2, athleteY - athleteFrames[0].getHeight() + 26 + 1, 20);
                          graphics.drawImage(ballFrames[1], athleteX - athleteFrames[0].getWidth() / 2 + 17 + 4, athleteY - athleteFrames[0].getHeight() + 26 + 2, 20);
                          graphics.drawImage(ballFrames[1], athleteX - athleteFrames[0].getWidth() / 2 + 17 + 6, athleteY - athleteFrames[0].getHeight() + 26 + 3, 20);
                          graphics.drawImage(ballFrames[0], athleteX - athleteFrames[0].getWidth() / 2 + 17 + 6 + 2, athleteY - athleteFrames[0].getHeight() + 26 + 3, 20);
                          break;

                        case 1:
                          break;

                        case 2:
                          graphics.drawImage(ballFrames[1], athleteX - athleteFrames[2].getWidth() / 2 - 2, athleteY - athleteFrames[2].getHeight() + 14, 20);
                          graphics.drawImage(ballFrames[1], athleteX - athleteFrames[2].getWidth() / 2 - 2 - 2, athleteY - athleteFrames[2].getHeight() + 14 - 1, 20);
                          graphics.drawImage(ballFrames[1], athleteX - athleteFrames[2].getWidth() / 2 - 2 - 4, athleteY - athleteFrames[2].getHeight() + 14 - 2, 20);
                          graphics.drawImage(ballFrames[1], athleteX - athleteFrames[2].getWidth() / 2 - 2 - 6, athleteY - athleteFrames[2].getHeight() + 14 - 3, 20);
                          graphics.drawImage(ballFrames[0], athleteX - athleteFrames[2].getWidth() / 2 - 2 - 6 - 7, athleteY - athleteFrames[2].getHeight() + 14 - 3 - 4, 20);
                          break;

                        case 3:
                          graphics.drawImage(ballFrames[1], athleteX - athleteFrames[3].getWidth() / 2 + 2, athleteY - athleteFrames[3].getHeight() + 4, 20);
                          graphics.drawImage(ballFrames[1], athleteX - athleteFrames[3].getWidth() / 2 + 2 - 1, athleteY - athleteFrames[3].getHeight() + 4 - 3, 20);
                          graphics.drawImage(ballFrames[1], athleteX - athleteFrames[3].getWidth() / 2 + 2 - 2, athleteY - athleteFrames[3].getHeight() + 4 - 6, 20);
                          graphics.drawImage(ballFrames[1], athleteX - athleteFrames[3].getWidth() / 2 + 2 - 3, athleteY - athleteFrames[3].getHeight() + 4 - 9, 20);
                          graphics.drawImage(ballFrames[0], athleteX - athleteFrames[3].getWidth() / 2 + 2, (athleteY - athleteFrames[3].getHeight()) + 4, 20);
                          break;
                      }
                      break;
                  }
                  break;

                // Release: animFrame climbs by one per frame to 4, then the launch frame follows.
                // Poses 1 and 4 draw no chain.
                case 1:
                  if (animFrame < 4) {
                    animFrame++;
                  } else {
                    subState = 2;
                  }
                  graphics.drawImage(athleteFrames[animFrame], athleteX, athleteY, 33);
                  switch (animFrame) {
                    case 0:
                      graphics.drawImage(ballFrames[1], athleteX - athleteFrames[0].getWidth() / 2 + 17, athleteY - athleteFrames[0].getHeight() + 26, 20);
                      graphics.drawImage(ballFrames[1], athleteX - athleteFrames[0].getWidth() / 2 + 17 + 2, athleteY - athleteFrames[0].getHeight() + 26 + 1, 20);
                      graphics.drawImage(ballFrames[1], athleteX - athleteFrames[0].getWidth() / 2 + 17 + 4, athleteY - athleteFrames[0].getHeight() + 26 + 2, 20);
                      graphics.drawImage(ballFrames[1], athleteX - athleteFrames[0].getWidth() / 2 + 17 + 6, athleteY - athleteFrames[0].getHeight() + 26 + 3, 20);
                      graphics.drawImage(ballFrames[0], athleteX - athleteFrames[0].getWidth() / 2 + 17 + 6 + 2, athleteY - athleteFrames[0].getHeight() + 26 + 3, 20);
                      break;

                    case 1:
                      break;

                    case 2:
                      graphics.drawImage(ballFrames[1], athleteX - athleteFrames[2].getWidth() / 2 - 2, athleteY - athleteFrames[2].getHeight() + 14, 20);
                      graphics.drawImage(ballFrames[1], athleteX - athleteFrames[2].getWidth() / 2 - 2 - 2, athleteY - athleteFrames[2].getHeight() + 14 - 1, 20);
                      graphics.drawImage(ballFrames[1], athleteX - athleteFrames[2].getWidth() / 2 - 2 - 4, athleteY - athleteFrames[2].getHeight() + 14 - 2, 20);
                      graphics.drawImage(ballFrames[1], athleteX - athleteFrames[2].getWidth() / 2 - 2 - 6, athleteY - athleteFrames[2].getHeight() + 14 - 3, 20);
                      graphics.drawImage(ballFrames[0], athleteX - athleteFrames[2].getWidth() / 2 - 2 - 6 - 7, athleteY - athleteFrames[2].getHeight() + 14 - 3 - 4, 20);
                      break;

                    case 3:
                      graphics.drawImage(ballFrames[1], athleteX - athleteFrames[3].getWidth() / 2 + 2, athleteY - athleteFrames[3].getHeight() + 4, 20);
                      graphics.drawImage(ballFrames[1], athleteX - athleteFrames[3].getWidth() / 2 + 2 - 1, (athleteY - athleteFrames[3].getHeight()) + 4 - 3, 20);
                      graphics.drawImage(ballFrames[1], athleteX - athleteFrames[3].getWidth() / 2 + 2 - 2, (athleteY - athleteFrames[3].getHeight()) + 4 - 6, 20);
                      graphics.drawImage(ballFrames[1], athleteX - athleteFrames[3].getWidth() / 2 + 2 - 3, (athleteY - athleteFrames[3].getHeight()) + 4 - 9, 20);
                      graphics.drawImage(ballFrames[0], athleteX - athleteFrames[3].getWidth() / 2 + 2, (athleteY - athleteFrames[3].getHeight()) + 4, 20);
                      break;
                  }
                  break;

                // Launch frame with the chain laid across the screen centre. The gap to world x 53
                // becomes targetDistance.
                case 2:
                  graphics.drawImage(athleteFrames[4], athleteX - scrollX, athleteY, 33);
                  // The chain is seven images 3 pixels apart, rising 1 pixel per link to the
                  // right, with ballFrames[0] as the last link.
                  graphics.drawImage(ballFrames[1], screenWidth / 2 - 9, athleteY - athleteFrames[4].getHeight() + 5, 20);
                  graphics.drawImage(ballFrames[1], screenWidth / 2 - 6, athleteY - athleteFrames[4].getHeight() + 4, 20);
                  graphics.drawImage(ballFrames[1], screenWidth / 2 - 3, athleteY - athleteFrames[4].getHeight() + 3, 20);
                  graphics.drawImage(ballFrames[1], screenWidth / 2, athleteY - athleteFrames[4].getHeight() + 2, 20);
                  graphics.drawImage(ballFrames[1], screenWidth / 2 + 3, athleteY - athleteFrames[4].getHeight() + 1, 20);
                  graphics.drawImage(ballFrames[1], screenWidth / 2 + 6, athleteY - athleteFrames[4].getHeight(), 20);
                  graphics.drawImage(ballFrames[0], screenWidth / 2 + 9, athleteY - athleteFrames[4].getHeight() - 5, 20);
                  targetDistance = Math.abs(athleteX - (53 - scrollX));
                  startScrollX = scrollX;
                  subState = 3;
                  break;

                // Flight over 32 steps covering (distance + 50) * 17 pixels, in four stages. Steps
                // 1 to 4 and 5 to 10 lift the chain 3 pixels per step, the second stage starting
                // 15 pixels higher. Steps 11 to 24 lower it from 35 above, steps 25 to 31 lower it
                // from near the ground, and step 32 shows three landing frames.
                case 3:
                  graphics.drawImage(athleteFrames[4], athleteX - ((distance + 50) * 17 * animStep) / 32, athleteY, 36);
                  scrollX = startScrollX + ((distance + 50) * 17 * animStep) / 32;
                  if (animStep >= 1 && animStep <= 4) {
                    graphics.drawImage(ballFrames[1], screenWidth / 2 - 9, athleteY - athleteFrames[4].getHeight() - dropOffsetA, 20);
                    graphics.drawImage(ballFrames[1], screenWidth / 2 - 6, (athleteY - 1 - athleteFrames[4].getHeight()) - dropOffsetA, 20);
                    graphics.drawImage(ballFrames[1], screenWidth / 2 - 3, (athleteY - 2 - athleteFrames[4].getHeight()) - dropOffsetA, 20);
                    graphics.drawImage(ballFrames[1], screenWidth / 2, (athleteY - 3 - athleteFrames[4].getHeight()) - dropOffsetA, 20);
                    graphics.drawImage(ballFrames[1], screenWidth / 2 + 3, (athleteY - 4 - athleteFrames[4].getHeight()) - dropOffsetA, 20);
                    graphics.drawImage(ballFrames[1], screenWidth / 2 + 6, (athleteY - 5 - athleteFrames[4].getHeight()) - dropOffsetA, 20);
                    graphics.drawImage(ballFrames[0], screenWidth / 2 + 9, (athleteY - 10 - athleteFrames[4].getHeight()) - dropOffsetA, 20);
                    dropOffsetA += 3;
                  } else if (animStep >= 5 && animStep <= 10) {
                    graphics.drawImage(ballFrames[1], screenWidth / 2 - 9, ((athleteY - 3 - athleteFrames[4].getHeight()) - 15) - dropOffsetB, 20);
                    graphics.drawImage(ballFrames[1], screenWidth / 2 - 6, ((athleteY - 4 - athleteFrames[4].getHeight()) - 15) - dropOffsetB, 20);
                    graphics.drawImage(ballFrames[1], screenWidth / 2 - 3, ((athleteY - 5 - athleteFrames[4].getHeight()) - 15) - dropOffsetB, 20);
                    graphics.drawImage(ballFrames[1], screenWidth / 2, ((athleteY - 6 - athleteFrames[4].getHeight()) - 20) - dropOffsetB, 20);
                    graphics.drawImage(ballFrames[1], screenWidth / 2 + 3, ((athleteY - 6 - athleteFrames[4].getHeight()) - 15) - dropOffsetB, 20);
                    graphics.drawImage(ballFrames[1], screenWidth / 2 + 6, ((athleteY - 6 - athleteFrames[4].getHeight()) - 15) - dropOffsetB, 20);
                    graphics.drawImage(ballFrames[0], screenWidth / 2 + 9, (athleteY - 10 - athleteFrames[4].getHeight() - 15) - dropOffsetB, 20);
                    dropOffsetB += 3;
                  } else if (animStep >= 11 && animStep <= 24) {
                    graphics.drawImage(ballFrames[1], screenWidth / 2 - 9, athleteY - 10 - athleteFrames[4].getHeight() - 35 + dropOffsetC, 20);
                    graphics.drawImage(ballFrames[1], screenWidth / 2 - 6, athleteY - 10 - athleteFrames[4].getHeight() - 35 + dropOffsetC, 20);
                    graphics.drawImage(ballFrames[1], screenWidth / 2 - 3, athleteY - 10 - athleteFrames[4].getHeight() - 35 + dropOffsetC, 20);
                    graphics.drawImage(ballFrames[1], screenWidth / 2, athleteY - 9 - athleteFrames[4].getHeight() - 35 + dropOffsetC, 20);
                    graphics.drawImage(ballFrames[1], screenWidth / 2 + 3, athleteY - 8 - athleteFrames[4].getHeight() - 35 + dropOffsetC, 20);
                    graphics.drawImage(ballFrames[1], screenWidth / 2 + 6, athleteY - 7 - athleteFrames[4].getHeight() - 35 + dropOffsetC, 20);
                    graphics.drawImage(ballFrames[0], screenWidth / 2 + 9, athleteY - 10 - athleteFrames[4].getHeight() - 35 + dropOffsetC, 20);
                    dropOffsetC += 3;
                  } else if (animStep >= 25 && animStep <= 31) {
                    graphics.drawImage(ballFrames[1], (screenWidth / 2 - 9) + 0, ((athleteY + 5 - athleteFrames[4].getHeight()) - 3) + dropOffsetD, 20);
                    graphics.drawImage(ballFrames[1], (screenWidth / 2 - 6) + 0, ((athleteY + 5 - athleteFrames[4].getHeight()) - 2) + dropOffsetD, 20);
                    graphics.drawImage(ballFrames[1], (screenWidth / 2 - 3) + 0, ((athleteY + 5 - athleteFrames[4].getHeight()) - 1) + dropOffsetD, 20);
                    graphics.drawImage(ballFrames[1], screenWidth / 2 + 0, (athleteY + 5 - athleteFrames[4].getHeight()) + dropOffsetD, 20);
                    graphics.drawImage(ballFrames[1], (screenWidth / 2 + 3) + 0, ((athleteY + 5 - athleteFrames[4].getHeight()) + 1) + dropOffsetD, 20);
                    graphics.drawImage(ballFrames[1], (screenWidth / 2 + 6) + 0, ((athleteY + 5 - athleteFrames[4].getHeight()) + 2) + dropOffsetD, 20);
                    graphics.drawImage(ballFrames[0], screenWidth / 2 + 9, (athleteY + 5 - athleteFrames[4].getHeight()) + dropOffsetD, 20);
                    dropOffsetD += 3;
                  } else if (animStep == 32) {
                    switch (subAnimStep) {
                      case 0:
                        graphics.drawImage(ballFrames[1], screenWidth / 2 - 6, athleteY - athleteFrames[4].getHeight() + 35 + 6, 20);
                        graphics.drawImage(ballFrames[1], screenWidth / 2 - 4, athleteY - athleteFrames[4].getHeight() + 35 + 5, 20);
                        graphics.drawImage(ballFrames[1], screenWidth / 2 - 2, athleteY - athleteFrames[4].getHeight() + 35 + 5, 20);
                        graphics.drawImage(ballFrames[1], screenWidth / 2, athleteY - athleteFrames[4].getHeight() + 35 + 6, 20);
                        graphics.drawImage(ballFrames[1], screenWidth / 2 + 2, athleteY - athleteFrames[4].getHeight() + 35 + 4, 20);
                        graphics.drawImage(ballFrames[1], screenWidth / 2 + 4, athleteY - athleteFrames[4].getHeight() + 35 + 5, 20);
                        break;

                      case 1:
                        graphics.drawImage(ballFrames[1], screenWidth / 2 - 6, athleteY - athleteFrames[4].getHeight() + 35 + 3, 20);
                        graphics.drawImage(ballFrames[1], screenWidth / 2 - 4, athleteY - athleteFrames[4].getHeight() + 35 + 1, 20);
                        graphics.drawImage(ballFrames[1], screenWidth / 2 - 2, athleteY - athleteFrames[4].getHeight() + 35 - 1, 20);
                        graphics.drawImage(ballFrames[1], screenWidth / 2, athleteY - athleteFrames[4].getHeight() + 35 - 2, 20);
                        graphics.drawImage(ballFrames[1], screenWidth / 2 + 2, athleteY - athleteFrames[4].getHeight() + 35, 20);
                        graphics.drawImage(ballFrames[1], screenWidth / 2 + 4, athleteY - athleteFrames[4].getHeight() + 35 + 2, 20);
                        break;

                      case 2:
                        graphics.drawImage(ballFrames[2], screenWidth / 2 + 6, athleteY - athleteFrames[4].getHeight() + 35 + 5, 20);
                        graphics.drawImage(ballFrames[1], screenWidth / 2 - 6, athleteY - athleteFrames[4].getHeight() + 35 + 7, 20);
                        graphics.drawImage(ballFrames[1], screenWidth / 2 - 4, athleteY - athleteFrames[4].getHeight() + 35 + 7, 20);
                        graphics.drawImage(ballFrames[1], screenWidth / 2 - 2, athleteY - athleteFrames[4].getHeight() + 35 + 7, 20);
                        graphics.drawImage(ballFrames[1], screenWidth / 2, athleteY - athleteFrames[4].getHeight() + 35 + 7, 20);
                        graphics.drawImage(ballFrames[1], screenWidth / 2 + 2, athleteY - athleteFrames[4].getHeight() + 35 + 6, 20);
                        graphics.drawImage(ballFrames[1], screenWidth / 2 + 4, athleteY - athleteFrames[4].getHeight() + 35 + 5, 20);
                        break;
                    }
                    graphics.drawImage(ballFrames[0], screenWidth / 2 + 6, athleteY - athleteFrames[4].getHeight() + 35, 20);
                  }
                  // The mark is stored only after step 32 and the landing frames. subAnimStep
                  // moves one per frame, and the mark is recorded on the frame that shows landing
                  // frame 2.
                  if (animStep < 32) {
                    animStep++;
                  } else if (subAnimStep < 2) {
                    subAnimStep++;
                  } else if (resultRecorded == 0) {
                    if (measuredDistance == 0) {
                      measuredDistance = Math.abs((distance + 50) * 17 - targetDistance);
                    }
                    if (meters == 0) {
                      meters = measuredDistance / 17;
                    }
                    if (centimeters == 0) {
                      centimeters = measuredDistance - measuredDistance / 17 * 17 + Math.abs(random.nextInt() % 10);
                    }
                    attemptMeters[attemptIndex] = meters;
                    attemptCentimeters[attemptIndex] = centimeters;
                    resultRecorded = 1;
                  }
                  break;

                case 4:
                  attemptMeters[attemptIndex] = -1;
                  attemptCentimeters[attemptIndex] = -1;
                  resultRecorded = 1;
                  graphics.drawImage(athleteFrames[0], athleteX, athleteY, 33);
                  graphics.drawImage(ballFrames[1], athleteX - athleteFrames[0].getWidth() / 2 + 17, athleteY - athleteFrames[0].getHeight() + 26, 20);
                  graphics.drawImage(ballFrames[1], athleteX - athleteFrames[0].getWidth() / 2 + 17 + 1, athleteY - athleteFrames[0].getHeight() + 26 + 2, 20);
                  graphics.drawImage(ballFrames[1], athleteX - athleteFrames[0].getWidth() / 2 + 17 + 1, athleteY - athleteFrames[0].getHeight() + 26 + 4, 20);
                  graphics.drawImage(ballFrames[1], athleteX - athleteFrames[0].getWidth() / 2 + 17 + 1, athleteY - athleteFrames[0].getHeight() + 26 + 6, 20);
                  graphics.drawImage(ballFrames[0], (athleteX - athleteFrames[0].getWidth() / 2 + 17) + 1 - 2, ((athleteY - athleteFrames[0].getHeight()) + 26 + 6) + 2, 20);
                  graphics.drawImage(resultImage, screenWidth / 2, screenHeight / 2, 3);
                  break;
              }
              graphics.drawImage(fieldImageB, 0 - scrollX, 0x3a, 20);
              break;

            // Event 4 uses the same scenery with its markers starting at world x 246.
            case 4:
              for (int i = 0; i < 21; i++) {
                if (0 + screenWidth * i - scrollX >= -screenWidth && 0 + screenWidth * i - scrollX <= screenWidth) {
                  graphics.drawImage(backgroundFar, 0 + screenWidth * i - scrollX, 0x35, 20);
                  graphics.drawImage(background, 0 + screenWidth * i - scrollX, -2, 20);
                  if (frameTick % 2 == 0) {
                    graphics.drawImage(backgroundTop, 0 + screenWidth * i - scrollX, 10, 20);
                  }
                  graphics.drawImage(stadiumImage, 0 + screenWidth * i - scrollX, 0x56, 20);
                }
              }

              for (int i = 0; i < 9; i++) {
                if (0 + 176 * i - scrollX + 70 + 176 >= -screenWidth && 0 + 176 * i - scrollX + 70 + 176 <= screenWidth) {
                  graphics.drawImage(landingPitImage, 0 + 176 * i - scrollX + 70 + 176, 0x4d, 20);
                  graphics.drawImage(digitImages[i + 1], 0 + i * 176 - scrollX + 5 + 70 + 176, 0x4f, 20);
                  graphics.drawImage(digitImages[0], 0 + i * 176 - scrollX + 5 + 5 + 70 + 176, 0x4f, 20);
                }
              }

              graphics.drawImage(fieldImageC, 0 - scrollX, 0x5d, 20);

              graphics.drawImage(fieldImageA, 0 - scrollX, 0x38, 20);
              switch (subState) {
                case 0:
                  switch (phase) {
                    case 0:
                    case 1:
                      graphics.drawImage(athleteFrames[0], athleteX, athleteY, 33);
                      break;

                    case 2:
                      // Event 4 run-up: athleteX advances every frame rather than every other, so
                      // the limit at x 50 comes sooner. Only a key 0 press, which sets runStage 1,
                      // stops the walk.
                      switch (runStage) {
                        case 0:
                          if (actionFlag == 0) {
                            if (accelTicks < 5) {
                              accelTicks++;
                            } else {
                              speed /= 2;
                              if (speed < 2) {
                                speed = 2;
                              }
                            }
                            if (frameTick % 3 == 0 && speed > 2) {
                              speed -= 2;
                              if (speed < 2) {
                                speed = 2;
                              }
                            }
                            // Example: from 15 the athlete passes 50 after 36 frames, and the
                            // attempt then becomes a foul.
                            if (athleteX <= 50) {
                              athleteX++;
                            } else {
                              subState = 4;
                            }
                            if (frameTick % 2 == 0) {
                              // On even frames animFrame goes 0, 1, 2, 1, 2 and so on, so 0 is
                              // never reached again during the run.
                              animFrame = animFrame >= 2 ? 1 : animFrame + 1;
                            }
                          }
                          break;
                      }
                      // animFrame 0 to 2 pick athleteFrames 1 to 3. Pose 3 is lifted 5 pixels
                      // while still running and drawn level while aiming.
                      switch (animFrame) {
                        case 0:
                          graphics.drawImage(athleteFrames[1], athleteX, athleteY, 33);
                          break;

                        case 1:
                          graphics.drawImage(athleteFrames[2], athleteX, athleteY, 33);
                          break;

                        case 2:
                          switch (runStage) {
                            case 0:
                              graphics.drawImage(athleteFrames[3], athleteX, athleteY - 5, 33);
                              break;

                            case 1:
                              graphics.drawImage(athleteFrames[3], athleteX, athleteY, 33);
                              break;
                          }
                          break;
                      }
                      break;
                  }
                  break;

                // Release: animFrame climbs by one per frame to 6, then the launch frame follows.
                // athleteFrames has 7 entries here, so 6 is the last pose.
                case 1:
                  if (animFrame < 6) {
                    animFrame++;
                  } else {
                    subState = 2;
                  }
                  graphics.drawImage(athleteFrames[animFrame], athleteX, athleteY, 33);
                  break;

                // Launch frame: the gap to world x 50 becomes targetDistance.
                case 2:
                  graphics.drawImage(athleteFrames[6], athleteX - scrollX, athleteY, 33);
                  graphics.drawImage(ballFrames[0], athleteX - scrollX + athleteFrames[6].getWidth() / 2, 63, 20);
                  targetDistance = Math.abs(athleteX - (50 - scrollX));
                  startScrollX = scrollX;
                  subState = 3;
                  break;

                // Flight over 34 steps covering distance * 17 pixels with no added base, so the
                // mark comes out close to distance meters. bounce rises 2 per step for steps 1 to
                // 8 and 3 per step for steps 9 to 14, peaking at 34, then drops 3 per step.
                case 3:
                  scrollX = startScrollX + (distance * 17 * animStep) / 34;
                  graphics.drawImage(athleteFrames[6], athleteX - (distance * 17 * animStep) / 34, athleteY, 33);
                  if (animStep < 34) {
                    // y = 90 - bounce - 32, which is 58 at rest and 24 at the peak of 34.
                    graphics.drawImage(ballFrames[0], screenWidth / 2, 90 - bounce - 32, 17);
                    if (animStep >= 1 && animStep <= 8) {
                      bounce += 2;
                    } else if (animStep >= 9 && animStep <= 14) {
                      bounce += 3;
                    } else if (animStep >= 15 && animStep <= 33) {
                      bounce -= 3;
                    }
                  } else {
                    graphics.drawImage(ballFrames[2], screenWidth / 2 - ballFrames[0].getWidth() / 2, 97, 20);
                    graphics.drawImage(ballFrames[0], screenWidth / 2, 92, 17);
                  }
                  if (animStep < 34) {
                    animStep++;
                  } else if (resultRecorded == 0) {
                    if (measuredDistance == 0) {
                      measuredDistance = Math.abs(distance * 17 - targetDistance);
                    }
                    if (meters == 0) {
                      meters = measuredDistance / 17;
                    }
                    if (centimeters == 0) {
                      centimeters = measuredDistance - measuredDistance / 17 * 17 + Math.abs(random.nextInt() % 10);
                    }
                    attemptMeters[attemptIndex] = meters;
                    attemptCentimeters[attemptIndex] = centimeters;
                    resultRecorded = 1;
                  }
                  break;

                case 4:
                  attemptMeters[attemptIndex] = -1;
                  attemptCentimeters[attemptIndex] = -1;
                  resultRecorded = 1;
                  graphics.drawImage(athleteFrames[0], athleteX, athleteY, 33);
                  graphics.drawImage(resultImage, screenWidth / 2, screenHeight / 2, 3);
                  break;
              }
              graphics.drawImage(fieldImageB, 0 - scrollX, 0x3a, 20);
              break;

            // Event 5 tiles only the backgrounds. Every layer is also shifted by scrollOffset and
            // verticalOffset, so the jump's camera moves move the whole scene.
            case 5:
              for (int i = 0; i < 21; i++) {
                if (0 + screenWidth * i - scrollX - scrollOffset >= -screenWidth && 0 + screenWidth * i - scrollX - scrollOffset <= screenWidth) {
                  graphics.drawImage(backgroundFar, 0 + screenWidth * i - scrollX - scrollOffset, 0x35 + verticalOffset, 20);
                  graphics.drawImage(background, 0 + screenWidth * i - scrollX - scrollOffset, -9 + verticalOffset, 20);
                  if (frameTick % 2 == 0) {
                    graphics.drawImage(backgroundTop, 0 + screenWidth * i - scrollX - scrollOffset, 10 + verticalOffset, 20);
                  }
                }
              }

              // Fixed scenery sits at world x 925 to 944 and moves with both scroll values, so it
              // slides into view as the run nears 850. fieldImageC also moves by armOffsetX and
              // armOffset.
              graphics.drawImage(stadiumImage, 930 - scrollX - scrollOffset, 0x57 + verticalOffset, 20);


              graphics.drawImage(fieldImageC, (929 - scrollX + armOffsetX) - scrollOffset, ((0x39 + armOffset) - 32) + verticalOffset, 20);


              graphics.drawImage(fieldImageA, 925 - scrollX - scrollOffset, 13 + verticalOffset, 20);
              switch (subState) {
                case 0:
                  switch (phase) {
                    case 0:
                    case 1:
                      // Standing pose before the run: the highJumpFrames[0] and ballFrames[0]
                      // layers are stacked above athleteFrames[2].
                      graphics.drawImage(ballFrames[0], (athleteX - athleteFrames[2].getWidth() / 2 + 5), (athleteY - athleteFrames[2].getHeight() - highJumpFrames[0].getHeight() + 2) - 22, 20);
                      graphics.drawImage(highJumpFrames[0], athleteX - athleteFrames[2].getWidth() / 2, (athleteY - athleteFrames[2].getHeight() - highJumpFrames[0].getHeight()) + 2, 20);
                      graphics.drawImage(athleteFrames[2], athleteX, athleteY, 33);
                      break;

                    // Run-up: a six-pose cycle with the same speed decay as event 1. When the
                    // athlete's world x (athleteX + scrollX) reaches 500, runStage becomes 1 and
                    // actionFlag 1, so power starts rising until key 0 freezes it. The run keeps
                    // scrolling at the speed fixed from that point.
                    case 2:
                      animFrame = animFrame >= 5 ? 0 : animFrame + 1;
                      if (runStage == 0) {
                        if (accelTicks < 5) {
                          accelTicks++;
                        } else {
                          speed /= 2;
                          if (speed < 2) {
                            speed = 2;
                          }
                        }
                        if (frameTick % 3 == 0 && speed > 2) {
                          speed -= 2;
                          if (speed < 2) {
                            speed = 2;
                          }
                        }
                        if (athleteX >= 500 - scrollX) {
                          runStage = 1;
                          actionFlag = 1;
                        }
                        switch (animFrame) {
                          case 0:
                            graphics.drawImage(ballFrames[0], ((athleteX - athleteFrames[0].getWidth() / 2) + 9) + 5, ((athleteY - 4) - athleteFrames[0].getHeight() - highJumpFrames[0].getHeight()) - 22, 20);
                            graphics.drawImage(highJumpFrames[0], (athleteX - athleteFrames[0].getWidth() / 2) + 9, (athleteY - 4) - athleteFrames[0].getHeight() - highJumpFrames[0].getHeight(), 20);
                            graphics.drawImage(athleteFrames[0], athleteX, athleteY - 4, 33);
                            break;

                          case 1:
                            graphics.drawImage(ballFrames[0], (athleteX - athleteFrames[1].getWidth() / 2 + 4) + 5, (athleteY - athleteFrames[1].getHeight() - highJumpFrames[0].getHeight()) - 22, 20);
                            graphics.drawImage(highJumpFrames[0], athleteX - athleteFrames[1].getWidth() / 2 + 4, athleteY - athleteFrames[1].getHeight() - highJumpFrames[0].getHeight(), 20);
                            graphics.drawImage(athleteFrames[1], athleteX, athleteY, 33);
                            break;

                          case 2:
                            graphics.drawImage(ballFrames[0], (athleteX - athleteFrames[2].getWidth() / 2 + 5), (athleteY - athleteFrames[2].getHeight() - highJumpFrames[0].getHeight() + 2) - 22, 20);
                            graphics.drawImage(highJumpFrames[0], athleteX - athleteFrames[2].getWidth() / 2, (athleteY - athleteFrames[2].getHeight() - highJumpFrames[0].getHeight()) + 2, 20);
                            graphics.drawImage(athleteFrames[2], athleteX, athleteY, 33);
                            break;

                          case 3:
                            graphics.drawImage(ballFrames[0], ((athleteX - athleteFrames[3].getWidth() / 2) + 9) + 5, ((athleteY - 2) - athleteFrames[3].getHeight() - highJumpFrames[0].getHeight()) - 22, 20);
                            graphics.drawImage(highJumpFrames[0], (athleteX - athleteFrames[3].getWidth() / 2) + 9, (athleteY - 2) - athleteFrames[3].getHeight() - highJumpFrames[0].getHeight(), 20);
                            graphics.drawImage(athleteFrames[3], athleteX, athleteY - 2, 33);
                            break;

                          case 4:
                            graphics.drawImage(ballFrames[0], ((athleteX - athleteFrames[4].getWidth() / 2) + 3) + 5, (athleteY - athleteFrames[4].getHeight() - highJumpFrames[0].getHeight()) - 22, 20);
                            graphics.drawImage(highJumpFrames[0], athleteX - athleteFrames[4].getWidth() / 2 + 3, athleteY - athleteFrames[4].getHeight() - highJumpFrames[0].getHeight(), 20);
                            graphics.drawImage(athleteFrames[4], athleteX, athleteY, 33);
                            break;

                          case 5:
                            graphics.drawImage(ballFrames[0], (athleteX - athleteFrames[5].getWidth() / 2) + 5, (athleteY - athleteFrames[5].getHeight() - highJumpFrames[0].getHeight()) - 22, 20);
                            graphics.drawImage(highJumpFrames[0], athleteX - athleteFrames[5].getWidth() / 2, athleteY - athleteFrames[5].getHeight() - highJumpFrames[0].getHeight(), 20);
                            graphics.drawImage(athleteFrames[5], athleteX, athleteY, 33);
                            break;
                        }

                      } else {
                        // After runStage 1 the held layers switch to highJumpFrames[1] with
                        // ballFrames[1].
                        switch (animFrame) {
                          case 0:
                            graphics.drawImage(ballFrames[1], ((athleteX - athleteFrames[0].getWidth() / 2) + 10) - 2, ((athleteY - 4) - athleteFrames[0].getHeight() - highJumpFrames[1].getHeight()) + 21, 20);
                            graphics.drawImage(highJumpFrames[1], (athleteX - athleteFrames[0].getWidth() / 2) + 10, (athleteY - 4) - athleteFrames[0].getHeight() - highJumpFrames[1].getHeight(), 20);
                            graphics.drawImage(athleteFrames[0], athleteX, athleteY - 4, 33);
                            break;

                          case 1:
                            graphics.drawImage(ballFrames[1], (athleteX - athleteFrames[1].getWidth() / 2 + 4) - 7, (athleteY - athleteFrames[1].getHeight() - highJumpFrames[1].getHeight()) + 21, 20);
                            graphics.drawImage(highJumpFrames[1], athleteX - athleteFrames[1].getWidth() / 2 + 4, athleteY - athleteFrames[1].getHeight() - highJumpFrames[1].getHeight(), 20);
                            graphics.drawImage(athleteFrames[1], athleteX, athleteY, 33);
                            break;

                          case 2:
                            graphics.drawImage(ballFrames[1], (athleteX - athleteFrames[2].getWidth() / 2 - 1) - 7, (athleteY - athleteFrames[2].getHeight() - highJumpFrames[1].getHeight()) + 21, 20);
                            graphics.drawImage(highJumpFrames[1], athleteX - athleteFrames[2].getWidth() / 2 - 1, athleteY - athleteFrames[2].getHeight() - highJumpFrames[1].getHeight(), 20);
                            graphics.drawImage(athleteFrames[2], athleteX, athleteY, 33);
                            break;

                          case 3:
                            graphics.drawImage(ballFrames[1], ((athleteX - athleteFrames[3].getWidth() / 2) + 8) - 7, ((athleteY - 2) - athleteFrames[3].getHeight() - highJumpFrames[1].getHeight()) + 21, 20);
                            graphics.drawImage(highJumpFrames[1], (athleteX - athleteFrames[3].getWidth() / 2) + 8, (athleteY - 2) - athleteFrames[3].getHeight() - highJumpFrames[1].getHeight(), 20);
                            graphics.drawImage(athleteFrames[3], athleteX, athleteY - 2, 33);
                            break;

                          case 4:
                            graphics.drawImage(ballFrames[1], (athleteX - athleteFrames[4].getWidth() / 2 + 3) - 7, (athleteY - athleteFrames[4].getHeight() - highJumpFrames[1].getHeight()) + 21, 20);
                            graphics.drawImage(highJumpFrames[1], athleteX - athleteFrames[4].getWidth() / 2 + 3, athleteY - athleteFrames[4].getHeight() - highJumpFrames[1].getHeight(), 20);
                            graphics.drawImage(athleteFrames[4], athleteX, athleteY, 33);
                            break;

                          case 5:
                            graphics.drawImage(ballFrames[1], athleteX - athleteFrames[5].getWidth() / 2 - 7, (athleteY - athleteFrames[5].getHeight() - highJumpFrames[1].getHeight()) + 21, 20);
                            graphics.drawImage(highJumpFrames[1], athleteX - athleteFrames[5].getWidth() / 2, athleteY - athleteFrames[5].getHeight() - highJumpFrames[1].getHeight(), 20);
                            graphics.drawImage(athleteFrames[5], athleteX, athleteY, 33);
                            break;
                        }
                      }
                      // Reaching world x 850 leads to the takeoff check; until then the world
                      // scrolls by speed.
                      if (athleteX >= 850 - scrollX) {
                        subState = 1;
                      } else {
                        if (speed < 2) {
                          speed = 2;
                        }
                        scrollX += speed;
                      }
                      break;
                  }
                  // fieldImageB is drawn after the athlete in every event 5 step, so it sits in
                  // front.
                  graphics.drawImage(fieldImageB, 944 - scrollX - scrollOffset, 20 + verticalOffset, 20);
                  break;

                case 1:
                  // the jump clears only with enough run-up speed and an angle near 50
                  switch (attemptIndex) {
                    // Power moves in steps of 2 from 30, so the angle windows are 40 to 60, 44 to
                    // 56 and 48 to 52. Example: speed 9 and power 46 clear attempt 0 but fail
                    // attempt 1 on speed. Letting power climb to 70 fails every attempt.
                    case 0:
                      if (speed >= 8 && Math.abs(power - 50) <= 10) {
                        validFlag = 1;
                      }
                      break;

                    case 1:
                      if (speed >= 10 && Math.abs(power - 50) <= 6) {
                        validFlag = 1;
                      }
                      break;

                    case 2:
                      if (speed >= 12 && Math.abs(power - 50) <= 2) {
                        validFlag = 1;
                      }
                      break;
                  }
                  // A single takeoff frame, then the jump starts. runStage 2 hides the power meter
                  // and stops further speed taps.
                  graphics.drawImage(ballFrames[2], (athleteX - highJumpFrames[2].getWidth() / 2) + 9, (athleteY - 2 - highJumpFrames[2].getHeight()) + 5, 20);
                  graphics.drawImage(highJumpFrames[2], athleteX, athleteY - 2, 33);
                  graphics.drawImage(fieldImageB, 944 - scrollX - scrollOffset, 20 + verticalOffset, 20);
                  animFrame = 0;
                  runStage = 2;
                  subState = 2;
                  break;

                case 2:
                  // Jump: animFrame picks one of 12 positions. Each position is placed from
                  // athleteX and shifted by scrollOffset and verticalOffset in the same way as the
                  // scenery.
                  switch (animFrame) {
                    case 0:
                      graphics.drawImage(ballFrames[3], ((athleteX - highJumpFrames[2].getWidth() / 2) - scrollOffset) + 43, 52, 20);
                      graphics.drawImage(highJumpFrames[3], ((athleteX - highJumpFrames[2].getWidth() / 2) + 39) - scrollOffset, 52, 20);
                      break;

                    case 1:
                      graphics.drawImage(ballFrames[3], ((athleteX - highJumpFrames[2].getWidth() / 2) - scrollOffset) + 43, 52, 20);
                      graphics.drawImage(highJumpFrames[3], ((athleteX - highJumpFrames[2].getWidth() / 2) + 39) - scrollOffset, 52, 20);
                      break;

                    case 2:
                      graphics.drawImage(ballFrames[4], ((athleteX - highJumpFrames[2].getWidth() / 2) - scrollOffset) + 58, 38 + verticalOffset, 20);
                      graphics.drawImage(highJumpFrames[4], (athleteX - highJumpFrames[2].getWidth() / 2) - scrollOffset + 58, 3 + verticalOffset, 20);
                      break;

                    case 3:
                      graphics.drawImage(ballFrames[4], ((athleteX - highJumpFrames[2].getWidth() / 2) - scrollOffset) + 58, 38 + verticalOffset, 20);
                      graphics.drawImage(highJumpFrames[4], (athleteX - highJumpFrames[2].getWidth() / 2) - scrollOffset + 58, 3 + verticalOffset, 20);
                      break;

                    case 4:
                      graphics.drawImage(ballFrames[5], ((athleteX - highJumpFrames[2].getWidth() / 2) - scrollOffset) + 67, 39 + verticalOffset, 20);
                      graphics.drawImage(highJumpFrames[5], (athleteX - highJumpFrames[2].getWidth() / 2) - scrollOffset + 80, 8 + verticalOffset, 20);
                      break;

                    case 5:
                      graphics.drawImage(highJumpFrames[6], ((athleteX - highJumpFrames[2].getWidth() / 2) - scrollOffset) + 90, 23 + verticalOffset, 20);
                      break;

                    case 6:
                      graphics.drawImage(highJumpFrames[7], ((athleteX - highJumpFrames[2].getWidth() / 2) - scrollOffset) + 95, 28 + verticalOffset, 20);
                      break;

                    case 7:
                      graphics.drawImage(highJumpFrames[9], ((athleteX - highJumpFrames[2].getWidth() / 2) - scrollOffset) + 100, 53 + verticalOffset, 20);
                      break;

                    case 8:
                      graphics.drawImage(highJumpFrames[10], ((athleteX - highJumpFrames[2].getWidth() / 2 + highJumpFrames[9].getWidth() / 2) - scrollOffset) + 100, (80 + verticalOffset), 17);
                      break;

                    case 9:
                      graphics.drawImage(highJumpFrames[8], ((athleteX - highJumpFrames[2].getWidth() / 2 + highJumpFrames[9].getWidth() / 2) - scrollOffset) + 100, 58 + verticalOffset, 17);
                      break;

                    case 10:
                      graphics.drawImage(highJumpFrames[9], ((athleteX - highJumpFrames[2].getWidth() / 2 + highJumpFrames[9].getWidth() / 2) - scrollOffset) + 100, 63 + verticalOffset, 17);
                      break;

                    case 11:
                      graphics.drawImage(highJumpFrames[10], ((athleteX - highJumpFrames[2].getWidth() / 2 + highJumpFrames[9].getWidth() / 2) - scrollOffset) + 100, (80 + verticalOffset), 17);
                      break;
                  }
                  graphics.drawImage(fieldImageB, 944 - scrollX - scrollOffset, 20 + verticalOffset, 20);
                  // animFrame advances only on even frameTick, so each jump position shows for
                  // about two frames. The camera shifts at positions 0, 2 and 4, and
                  // verticalOffset rises and is back at 0 by position 6.
                  if (animFrame < 11) {
                    if (frameTick % 2 == 0) {
                      switch (animFrame) {
                        case 0:
                          scrollOffset += 32;
                          break;

                        case 2:
                          scrollOffset += 16;
                          verticalOffset = 16;
                          break;

                        case 3:
                          verticalOffset = 32;
                          break;

                        case 4:
                          scrollOffset += 16;
                          break;

                        case 5:
                          verticalOffset = 16;
                          break;

                        case 6:
                          verticalOffset = 0;
                          // Only a failed jump moves fieldImageC. It moves 3 pixels right and 21
                          // down at each of positions 6 to 8, then 30 up at 9 and 30 down at 10.
                          if (validFlag == 0) {
                            armOffsetX += 3;
                            armOffset += 21;
                          }
                          break;

                        case 7:
                          if (validFlag == 0) {
                            armOffsetX += 3;
                            armOffset += 21;
                          }
                          break;

                        case 8:
                          if (validFlag == 0) {
                            armOffsetX += 3;
                            armOffset += 21;
                          }
                          break;

                        case 9:
                          if (validFlag == 0) {
                            armOffset -= 30;
                          }
                          break;

                        case 10:
                          if (validFlag == 0) {
                            armOffset += 30;
                          }
                          break;
                      }
                      animFrame++;
                    }
                  } else if (resultRecorded == 0) {
                    // Runs once, on the first frame after the 11 jump frames. A failed jump is
                    // marked -1 (shown as a foul). A cleared jump leaves the preset mark in place
                    // and only advances clearedHeights.
                    resultRecorded = 1;
                    if (validFlag == 0) {
                      attemptMeters[attemptIndex] = -1;
                      attemptCentimeters[attemptIndex] = -1;
                    } else {
                      // A cleared jump raises clearedHeights by one, but never past attemptIndex + 1.
                      // So after attempt 0 it is at most 1, after attempt 1 at most 2, and after
                      // attempt 2 at most 3.
                      switch (attemptIndex) {
                        case 0:
                          switch (clearedHeights) {
                            case 0:
                              clearedHeights = 1;
                              break;
                          }
                          break;

                        case 1:
                          switch (clearedHeights) {
                            case 0:
                              clearedHeights = 1;
                              break;

                            case 1:
                              clearedHeights = 2;
                              break;
                          }
                          break;

                        case 2:
                          switch (clearedHeights) {
                            case 0:
                              clearedHeights = 1;
                              break;

                            case 1:
                              clearedHeights = 2;
                              break;

                            case 2:
                              clearedHeights = 3;
                              break;
                          }
                          break;
                      }
                    }
                  }
                  break;

              }
              break;
          }
          // The HUD is drawn over every event on each frame.
          graphics.drawImage(topPanel, 0, 0, 20);
          // The power meter and its rise run only during runStage 1: power gains 2 per frame while
          // subState is 0 and actionFlag is 1, up to 70, so from 30 it reaches 70 in 20 frames.
          if (runStage == 1) {
            graphics.drawImage(powerAngle, 16, 32, 20);
            if (subState == 0 && actionFlag == 1 && power < 70) {
              power += 2;
            }
            drawPowerMeter(graphics);
          }
          // Anchor 36 puts the panel's bottom-left corner at the screen bottom.
          graphics.drawImage(bottomPanel, 0, screenHeight, 36);
          // Speed bar: the clip shows 43 * speed / 15 pixels of powerBar, which is 43 at speed 15
          // and 20 at speed 7. The clip goes back to the full screen right after.
          graphics.setClip(25, 116, 43 * speed / 15, 7);
          graphics.drawImage(powerBar, 25, 116, 20);
          graphics.setClip(0, 0, screenWidth, screenHeight);
          drawAttemptTable(graphics);
          drawTotalScore(graphics);
          // The current attempt's mark appears once it is stored; a foul (-1) draws no digits
          // here.
          if (resultRecorded == 1) {
            drawAttemptResults(graphics, attemptMeters[attemptIndex], attemptCentimeters[attemptIndex]);
          }
          // The name box stays up until key 5 moves phase to 1.
          if (phase == 0) {
            graphics.setColor(255, 255, 255);
            graphics.fillRect(5, screenHeight / 2 - 19, 118, 38);
            graphics.setColor(0, 0, 0);
            graphics.fillRect(8, screenHeight / 2 - 16, 112, 32);
            graphics.setColor(255, 255, 255);
            // The event name comes from gameView at index eventIndex - 1 and is drawn with the
            // top-centre anchor 17.
            graphics.drawString(midlet.gameView.eventNames[eventIndex - 1], midlet.width / 2, midlet.height / 2 - 10, 17);
          }
          break;

        // Runs for one frame. It drops the event images, loads the menu backdrop and adds the
        // stored attempt to score, then moves to 101.
        case 100:
          clearImages();
          try {
            // background now holds the menu image for state 101; state 22 loads the event backdrop
            // back into it.
            background = Image.createImage("/menubg.png");
          }
          catch (Exception exception) {
            exception.printStackTrace();
          }
          // Scoring per attempt: events 1 to 3 count only the meters above 60, 40 and 50, as
          // (meters - base) * 100 + centimeters; event 4 counts every meter; event 5 counts any
          // stored mark above 0. Example: event 1 at 67.20 adds 720, and event 5 at 5.85 adds 585.
          switch (eventIndex) {
            case 1:
              if (attemptMeters[attemptIndex] >= 0) {
                if (attemptMeters[attemptIndex] - 60 >= 0) {
                  score += (attemptMeters[attemptIndex] - 60) * 100 + attemptCentimeters[attemptIndex];
                }
              }
              break;

            case 2:
              if (attemptMeters[attemptIndex] >= 0) {
                if (attemptMeters[attemptIndex] - 40 >= 0) {
                  score += (attemptMeters[attemptIndex] - 40) * 100 + attemptCentimeters[attemptIndex];
                }
              }
              break;

            case 3:
              if (attemptMeters[attemptIndex] >= 0) {
                if (attemptMeters[attemptIndex] - 50 >= 0) {
                  score += (attemptMeters[attemptIndex] - 50) * 100 + attemptCentimeters[attemptIndex];
                }
              }
              break;

            case 4:
              if (attemptMeters[attemptIndex] >= 0) {
                score += (attemptMeters[attemptIndex] * 100) + attemptCentimeters[attemptIndex];
              }
              break;

            case 5:
              if (attemptMeters[attemptIndex] > 0) {
                score += (attemptMeters[attemptIndex] * 100) + attemptCentimeters[attemptIndex];
              }
              break;
          }
          state = 101;
          break;

        case 101:
          graphics.drawImage(background, 0, 0, 20);
          // Game over shows only on the third attempt of event 5 in mode 1. Otherwise the
          // scorecard shows this event's name and the running total.
          if (mode == 1 && attemptIndex == 2 && eventIndex == 5) {
            graphics.setColor(255, 255, 255);
            graphics.drawString("Game Over", midlet.width / 2, midlet.height / 2 - 30, 17);
            graphics.drawString("Final Score:", midlet.width / 2, midlet.height / 2 - 10, 17);
            graphics.drawString("" + score, midlet.width / 2, midlet.height / 2 + 10, 17);
          } else {
            graphics.setColor(255, 255, 255);
            graphics.drawString("SCORECARD", midlet.width / 2, midlet.height / 2 - 30, 17);
            graphics.drawString(midlet.gameView.eventNames[eventIndex - 1], midlet.width / 2, midlet.height / 2 - 10, 17);
            graphics.drawString("Total Score:", midlet.width / 2, midlet.height / 2 + 10, 17);
            graphics.drawString("" + score, midlet.width / 2, midlet.height / 2 + 30, 17);
          }
          break;

        // Reloads images for the attempt or event chosen by state 222, which has already cleared
        // them, and returns to play on the next frame. A failed load is printed and skips
        // everything after it, including the event 5 preset.
        case 22:
          try {
            dotImage = Image.createImage("/dot.png");
            degreeImage = Image.createImage("/degree.png");
            foulImage = Image.createImage("/sfoul.png");
            lineImage = Image.createImage("/line.png");
            resultImage = Image.createImage("/dg4.png");
            background = Image.createImage("/bg11.png");
            backgroundFar = Image.createImage("/bg12.png");
            backgroundTop = Image.createImage("/bg13.png");
            powerAngle = Image.createImage("/pangle.png");
            topPanel = Image.createImage("/tpanel.png");
            powerBar = Image.createImage("/sbar.png");
            digitImages = new Image[10];
            for (int i = 0; i < digitImages.length; i++) {
              digitImages[i] = Image.createImage("/sdst" + i + ".png");
            }

            // The same per-event image sets as loadImages, followed for event 5 by the mark
            // preset.
            switch (eventIndex) {
              case 1:
                landingPitImage = Image.createImage("/bdst.png");
                bottomPanel = Image.createImage("/bpanel1.png");
                stadiumImage = Image.createImage("/bg14.png");
                athleteFrames = new Image[13];
                ballFrames = new Image[6];
                for (int i = 0; i < athleteFrames.length; i++) {
                  athleteFrames[i] = Image.createImage("/man1" + i + ".png");
                }

                for (int i = 0; i < ballFrames.length; i++) {
                  ballFrames[i] = Image.createImage("/ball1" + i + ".png");
                }

                break;

              case 2:
                landingPitImage = Image.createImage("/bdst.png");
                athleteFrames = new Image[5];
                ballFrames = new Image[2];
                for (int i = 0; i < athleteFrames.length; i++) {
                  athleteFrames[i] = Image.createImage("/man2" + i + ".png");
                }

                bottomPanel = Image.createImage("/bpanel1.png");
                stadiumImage = Image.createImage("/bg14.png");
                fieldImageA = Image.createImage("/bg5.png");
                fieldImageB = Image.createImage("/bg6.png");
                fieldImageC = Image.createImage("/bg21.png");
                for (int i = 0; i < ballFrames.length; i++) {
                  ballFrames[i] = Image.createImage("/ball2" + i + ".png");
                }

                break;

              case 3:
                landingPitImage = Image.createImage("/bdst.png");
                bottomPanel = Image.createImage("/bpanel1.png");
                stadiumImage = Image.createImage("/bg14.png");
                fieldImageA = Image.createImage("/bg5.png");
                fieldImageB = Image.createImage("/bg6.png");
                fieldImageC = Image.createImage("/bg21.png");
                athleteFrames = new Image[5];
                ballFrames = new Image[3];
                for (int i = 0; i < athleteFrames.length; i++) {
                  athleteFrames[i] = Image.createImage("/man3" + i + ".png");
                }

                for (int i = 0; i < ballFrames.length; i++) {
                  ballFrames[i] = Image.createImage("/ball3" + i + ".png");
                }

                break;

              case 4:
                landingPitImage = Image.createImage("/bdst.png");
                bottomPanel = Image.createImage("/bpanel1.png");
                stadiumImage = Image.createImage("/bg14.png");
                fieldImageA = Image.createImage("/bg5.png");
                fieldImageB = Image.createImage("/bg6.png");
                fieldImageC = Image.createImage("/bg21.png");
                athleteFrames = new Image[7];
                ballFrames = new Image[3];
                for (int i = 0; i < athleteFrames.length; i++) {
                  athleteFrames[i] = Image.createImage("/man4" + i + ".png");
                }

                for (int i = 0; i < ballFrames.length; i++) {
                  ballFrames[i] = Image.createImage("/ball3" + i + ".png");
                }

                break;

              case 5:
                bottomPanel = Image.createImage("/bpanel2.png");
                stadiumImage = Image.createImage("/hjj1.png");
                fieldImageA = Image.createImage("/hjj2.png");
                fieldImageB = Image.createImage("/hjj3.png");
                fieldImageC = Image.createImage("/hjj4.png");
                athleteFrames = new Image[6];
                ballFrames = new Image[6];
                highJumpFrames = new Image[11];
                for (int i = 0; i < athleteFrames.length; i++) {
                  athleteFrames[i] = Image.createImage("/man1" + i + ".png");
                }

                for (int i = 0; i < ballFrames.length; i++) {
                  ballFrames[i] = Image.createImage("/ball4" + i + ".png");
                }

                for (int i = 0; i < highJumpFrames.length; i++) {
                  highJumpFrames[i] = Image.createImage("/hj" + i + ".png");
                }
                // Event 5 stores its mark before the attempt is played. By this point attemptIndex
                // already points at the new attempt. clearedHeights counts earlier cleared jumps: 0
                // gives 5.85, 1 gives 6.00 and 2 gives 6.15. Attempt 0 is always 5.85, and a
                // clearedHeights value not listed for an attempt leaves the stored mark as it was.
                switch (attemptIndex) {
                  case 0:
                    attemptMeters[0] = 5;
                    attemptCentimeters[0] = 85;
                    break;

                  case 1:
                    switch (clearedHeights) {
                      case 0:
                        attemptMeters[1] = 5;
                        attemptCentimeters[1] = 85;
                        break;

                      case 1:
                        attemptMeters[1] = 6;
                        attemptCentimeters[1] = 0;
                        break;
                    }
                    break;

                  case 2:
                    switch (clearedHeights) {
                      case 0:
                        attemptMeters[2] = 5;
                        attemptCentimeters[2] = 85;
                        break;

                      case 1:
                        attemptMeters[2] = 6;
                        attemptCentimeters[2] = 0;
                        break;

                      case 2:
                        attemptMeters[2] = 6;
                        attemptCentimeters[2] = 15;
                        break;
                    }
                    break;
                }
                break;
            }
          }
          catch (Exception exception) {
            System.out.println("Error in image loading" + exception);
          }
          // Play resumes with the phase-0 name box, because state 222 ran resetEvent, which set
          // phase to 0.
          state = 0;
          break;
          
        // Resets the per-attempt fields first. The first two attempts then go on to the next one.
        // After the third, mode 0 returns to the menu and mode 1 moves to the next event, keeping
        // the running score; that event's reset places the athlete at its own start.
        case 222:

          resetEvent();
          // Example: finishing attempt 1 moves to attempt 2 and reloads, while finishing attempt 2
          // ends the event.
          if (attemptIndex < 2) {
            attemptIndex++;
            // The images go before state 22 reloads them, so the old set can be collected before
            // the new set is created.
            clearImages();
            state = 22;
          }
          else 
          {
          switch (mode) {
              case 0:
                goToMenu();
                break;

              case 1:
                // In mode 1, finishing event 5 ends the run at the menu.
                if (eventIndex < 5) {
                  eventIndex++;
                  resetEvent();
                  clearImages();
                  // Attempts and clearedHeights start over for the new event. score is not reset here.
                  resetAttempts();
                  state = 22;
                } else{ goToMenu();}
                break;
            }
            
          }
          break;
      }
    } else {
      // Paused frame: a white bar across the middle with PAUSED in black. No counter or animation
      // moves.
      graphics.setColor(255, 255, 255);
      graphics.fillRect(0, screenHeight / 2 - 10, screenWidth, 20);
      graphics.setColor(0, 0, 0);
      graphics.drawString("PAUSED", screenWidth / 2, screenHeight / 2 - 6, 17);
    }
    // Blanks a 128 by 50 band starting at y 128 on every frame, paused or not.
    graphics.setColor(0, 0, 0);
    graphics.fillRect(0, 128, 128, 50);
  }

  /**
   * Handles pause, quit and the key 5 and key 0 actions; the resulting movement happens later in
   * paint. Keys 1, 2, 3, 4, 6 and 8 and their paired codes do nothing on press beyond the pause
   * check.
   */
  public final void keyPressed(int keyCode) {
    switch (keyCode) {
      case -7:
      case KEY_POUND:
        // Pause toggles only during play. repaint shows the change at once, because paint still
        // runs while paused.
        if (state == 0) {
          paused = !paused;
          repaint();
        }
        break;

      case -6:
      case KEY_STAR:
        if (paused || state != 0) {
          return;
        }
        // Leaves for the menu with screen 15. goToMenu uses 16 at the end of a run.
        TrackAndField2.screen = 15;
        midlet.display.setCurrent(midlet.gameView);
        return;

      // Key 5 dismisses the name box, starts scoring once the attempt is recorded, and leaves the
      // scorecard.
      case -5:
      case KEY_NUM5:
        if (paused) {
          return;
        }
        switch (state) {
          case 0:
            switch (phase) {
              case 0:
                // Phase 1 then waits for a release of key 4 or 6 to start the run.
                phase = 1;
                return;

              case 2:
                if (resultRecorded == 1) {
                  // Before the mark is stored key 5 does nothing here, so an attempt cannot be
                  // scored mid-flight.
                  state = 100;
                }
                break;
            }
            break;

          case 101:
            // Leaving the scorecard always passes through state 222, which resets and decides what
            // follows.
            state = 222;
            break;
        }
        break;

      case KEY_NUM1:
        if (paused) {
          return;
        }
        break;

      case KEY_NUM3:
        if (paused) {
          return;
        }
        break;

      case -3:
      case KEY_NUM4:
        if (paused) {
          return;
        }
        break;

      case -1:
      case KEY_NUM2:
        if (paused) {
          return;
        }
        break;

      case -2:
      case KEY_NUM8:
        if (paused) {
          return;
        }
        break;

      case -4:
      case KEY_NUM6:
        if (paused) {
          return;
        }
        break;

      // Key 0 press: in event 5 it freezes power, in event 1 it starts the power rise once
      // runStage is 1, and in events 2 to 4 the first press starts aiming and the second throws.
      case KEY_NUM0:
        if (paused) {
          return;
        }
        switch (state) {
          case 0:
            switch (phase) {
              case 2:
                switch (eventIndex) {
                  case 5:
                    if (subState == 0 && runStage == 1 && actionFlag == 1) {
                      // Clearing actionFlag stops the power rise in paint. Paint sets it to 1 only
                      // while runStage is 0, so it cannot come back this attempt and the angle
                      // stays fixed.
                      actionFlag = 0;
                    }
                    break;

                  case 1:
                    switch (subState) {
                      case 0:
                        if (runStage == 1 && actionFlag == 0) {
                          // Starts the power rise; releasing key 0 then throws.
                          actionFlag = 1;
                        }
                        break;
                    }
                    break;

                  case 2:
                  case 3:
                  case 4:
                    switch (subState) {
                      case 0:
                        switch (runStage) {
                          case 0:
                            runStage = 1;
                            // First press: the athlete stops and power starts rising from 30. The
                            // return skips the rest of keyPressed.
                            actionFlag = 1;
                            return;

                          case 1:
                            // Example with speed 10: power 30 gives 10 + 15 - 15 = 10, power 50
                            // gives 20, power 60 gives 10 + 36 - 30 = 16 and power 70 gives 11, so
                            // the best values are 50 and 52.
                            distance = speed + (power <= 50 ? power / 2 : 36) - (power <= 50 ? 15 : power / 2);
                            runStage = 2;
                            actionFlag = 2;
                            subState = 1;
                            break;
                        }
                        break;
                    }
                    break;
                }
                break;
            }
            break;
        }
        break;

      default:
        return;
    }
  }

  /**
   * Releases do the tapping and event 1's throw: each release of key 4 or 6 starts the run or adds
   * speed, and releasing key 0 in event 1 throws.
   */
  public final void keyReleased(int keyCode) {
    switch (keyCode) {
      default:
        break;

      case -3:
      case KEY_NUM4:
        if (paused) {
          return;
        }
        switch (state) {
          case 0:
            switch (phase) {
              case 1:
                // The first release after the name box starts the run at speed 2 without counting
                // as a tap.
                speed = 2;
                phase = 2;
                return;

              case 2:
                switch (subState) {
                  case 0:
                  case 1:
                  case 2:
                  case 3:
                    // Only during the run-up: it resets the decay timer and adds 1 to speed,
                    // capped at 15. Example: ten quick taps from 2 reach 12.
                    if (runStage == 0) {
                      accelTicks = 0;
                      if (speed < 15) {
                        speed++;
                      }
                    }
                    break;
                }
                break;
            }
            break;
        }
        break;

      case KEY_NUM0:
        if (paused) {
          return;
        }
        switch (state) {
          case 0:
            switch (phase) {
              case 2:
                switch (eventIndex) {
                  case 1:
                    switch (subState) {
                      case 0:
                        if (runStage == 1 && actionFlag == 1) {
                          // Event 1 throws on release, so power rises from 30 for as long as key 0
                          // is held.
                          distance = speed + (power <= 50 ? power / 2 : 36) - (power <= 50 ? 15 : power / 2);
                          runStage = 2;
                          actionFlag = 2;
                          subState = 1;
                        }
                        break;
                    }
                    break;
                }
                break;
            }
            break;
        }
        break;

      case -2:
      case KEY_NUM8:
        if (paused) {
          return;
        }
        break;

      case -1:
      case KEY_NUM2:
        if (paused) {
          return;
        }
        break;

      case -4:
      case KEY_NUM6:
        if (paused) {
          return;
        }
        switch (state) {
          case 0:
            switch (phase) {
              case 1:
                // Key 6 mirrors key 4 exactly, so either key or both can be tapped.
                speed = 2;
                phase = 2;
                return;

              case 2:
                switch (subState) {
                  case 0:
                  case 1:
                  case 2:
                  case 3:
                    if (runStage == 0) {
                      accelTicks = 0;
                      if (speed < 15) {
                        speed++;
                      }
                    }
                    break;
                }
                break;
            }
            break;
        }
        break;
    }
  }

  /**
   * Draws power as two digits to the left of degreeImage. Only values from 0 to 99 are drawn.
   * Example: 46 shows 4 at x 26 and 6 at x 31.
   */
  private void drawPowerMeter(Graphics g) {
    g.drawImage(degreeImage, 36, 42, 20);
    if (power >= 0 && power <= 9) {
      g.drawImage(digitImages[0], 26, 44, 20);
      g.drawImage(digitImages[power], 31, 44, 20);
    } else if (power >= 10 && power <= 99) {
      // power / 10 gives the tens digit and power - power / 10 * 10 the units, the same split used
      // for every number drawn here.
      g.drawImage(digitImages[power / 10], 26, 44, 20);
      g.drawImage(digitImages[power - power / 10 * 10], 31, 44, 20);
    }
  }

  /**
   * Draws i as two meter digits, then the dot, then j as two centimeter digits, all at y 117. A
   * negative value, or one above 99, draws nothing for its part. Example: 5 and 85 show 05.85.
   */
  private void drawAttemptResults(Graphics g, int i, int j) {
    if (i >= 0 && i <= 9) {
      g.drawImage(dotImage, 105, 117, 20);
      g.drawImage(digitImages[0], 95, 117, 20);
      g.drawImage(digitImages[i], 100, 117, 20);
    } else if (i >= 10 && i <= 99) {
      g.drawImage(dotImage, 105, 117, 20);
      g.drawImage(digitImages[i / 10], 95, 117, 20);
      g.drawImage(digitImages[i - i / 10 * 10], 100, 117, 20);
    }
    if (j >= 0 && j <= 9) {
      g.drawImage(digitImages[0], 110, 117, 20);
      g.drawImage(digitImages[j], 115, 117, 20);
    } else if (j >= 10 && j <= 99) {
      g.drawImage(digitImages[j / 10], 110, 117, 20);
      g.drawImage(digitImages[j - j / 10 * 10], 115, 117, 20);
    }
  }

  /**
   * One row per attempt, 9 pixels apart from y 4, so attempt 2 is at y 22. A negative meter value
   * draws foulImage, and an unplayed slot holding zeros shows 00.00.
   */
  private void drawAttemptTable(Graphics g) {
    for (int i = 0; i < attemptMeters.length; i++) {
      if (attemptMeters[i] >= 0 && attemptMeters[i] <= 9) {
        g.drawImage(dotImage, 100, 4 + i * 9, 20);
        g.drawImage(digitImages[0], 90, 4 + i * 9, 20);
        // Meters are drawn at x 90 and 95, the dot at 100, and centimeters at 105 and 110.
        g.drawImage(digitImages[attemptMeters[i]], 95, 4 + i * 9, 20);
      } else if (attemptMeters[i] >= 10 && attemptMeters[i] <= 99) {
        g.drawImage(dotImage, 100, 4 + i * 9, 20);
        g.drawImage(digitImages[attemptMeters[i] / 10], 90, 4 + i * 9, 20);
        g.drawImage(digitImages[attemptMeters[i] - attemptMeters[i] / 10 * 10], 95, 4 + i * 9, 20);
      } else if (attemptMeters[i] < 0) {
        // A foul draws foulImage over the meter columns, and its -1 centimeters draw nothing.
        g.drawImage(foulImage, 90, 4 + i * 9, 20);
      }
      if (attemptCentimeters[i] >= 0 && attemptCentimeters[i] <= 9) {
        g.drawImage(digitImages[0], 105, 4 + i * 9, 20);
        g.drawImage(digitImages[attemptCentimeters[i]], 110, 4 + i * 9, 20);
      } else if (attemptCentimeters[i] >= 10 && attemptCentimeters[i] <= 99) {
        g.drawImage(digitImages[attemptCentimeters[i] / 10], 105, 4 + i * 9, 20);
        g.drawImage(digitImages[attemptCentimeters[i] - attemptCentimeters[i] / 10 * 10], 110, 4 + i * 9, 20);
      }
    }

  }

  /**
   * Draws score one digit image per place, starting further left as digits are added so the number
   * stays centred near x 17 to 22. Scores below 0 or above 99999 draw nothing. Example: 720 draws
   * 7, 2 and 0 at x 12, 17 and 22.
   */
  private void drawTotalScore(Graphics g) {
    if (score >= 0 && score <= 9) {
      g.drawImage(digitImages[score], 17, 19, 20);
    } else if (score >= 10 && score <= 99) {
      g.drawImage(digitImages[score / 10], 14, 19, 20);
      g.drawImage(digitImages[score - score / 10 * 10], 19, 19, 20);
    } else if (score >= 100 && score <= 999) {
      g.drawImage(digitImages[score / 100], 12, 19, 20);
      g.drawImage(digitImages[(score - score / 100 * 100) / 10], 17, 19, 20);
      g.drawImage(digitImages[(score - score / 100 * 100) - (score - score / 100 * 100) / 10 * 10], 22, 19, 20);
    } else if (score >= 1000 && score <= 9999) {
      // Example: 1585 draws 1, 5, 8 and 5 at x 9, 14, 19 and 24. Each inner expression strips off
      // the higher places before dividing.
      g.drawImage(digitImages[score / 1000], 9, 19, 20);
      g.drawImage(digitImages[(score - score / 1000 * 1000) / 100], 14, 19, 20);
      g.drawImage(digitImages[(score - score / 1000 * 1000 - (score - score / 1000 * 1000) / 100 * 100) / 10], 19, 19, 20);
      g.drawImage(digitImages[(score - score / 1000 * 1000 - (score - score / 1000 * 1000) / 100 * 100) - (score - score / 1000 * 1000 - (score - score / 1000 * 1000) / 100 * 100) / 10 * 10], 24, 19, 20);
    } else if (score >= 10000 && score <= 99999) {
      g.drawImage(digitImages[score / 10000], 7, 19, 20);
      g.drawImage(digitImages[(score - score / 10000 * 10000) / 1000], 12, 19, 20);
      g.drawImage(digitImages[(score - score / 10000 * 10000 - (score - score / 10000 * 10000) / 1000 * 1000) / 100], 17, 19, 20);
      g.drawImage(digitImages[(score - score / 10000 * 10000 - (score - score / 10000 * 10000) / 1000 * 1000 - (score - score / 10000 * 10000 - (score - score / 10000 * 10000) / 1000 * 1000) / 100 * 100) / 10], 22, 19, 20);
      g.drawImage(digitImages[(score - score / 10000 * 10000 - (score - score / 10000 * 10000) / 1000 * 1000 - (score - score / 10000 * 10000 - (score - score / 10000 * 10000) / 1000 * 1000) / 100 * 100) - (score - score / 10000 * 10000 - (score - score / 10000 * 10000) / 1000 * 1000 - (score - score / 10000 * 10000 - (score - score / 10000 * 10000) / 1000 * 1000) / 100 * 100) / 10 * 10], 27, 19, 20);
    }
  }

  /**
   * Sets screen 16 and shows gameView; the quit key uses 15 instead.
   */
  private void goToMenu() {
    TrackAndField2.screen = 16;
    midlet.display.setCurrent(midlet.gameView);
  }

  /**
   * Resets everything for a new attempt but keeps score, attemptIndex, clearedHeights and the attempt
   * tables. The start position depends on eventIndex. Power restarts at 30, and animStep at 1 to
   * match the flight step ranges.
   */
  public final void resetEvent() {
    frameTick = 0;
    skyShift = 50;
    verticalOffset = 0;
    scrollX = 0;
    scrollOffset = 0;
    phase = 0;
    animFrame = 0;
    actionFlag = 0;
    meters = 0;
    validFlag = 0;
    // Event 1 keeps the athlete a quarter of the screen in and scrolls the world. Events 2 to 4
    // start at x 15 or 20 and walk up to their limits of 44, 53 and 50.
    switch (eventIndex) {
      case 1:
        athleteX = screenWidth / 4;
        athleteY = 108;
        break;

      case 2:
        athleteX = 15;
        athleteY = 98;
        break;

      case 3:
        athleteX = 20;
        athleteY = 98;
        break;

      case 4:
        athleteX = 15;
        athleteY = 98;
        break;
      case 5:
        athleteX = 15;
        athleteY = 108;
        break;
    }
    // Speed 0 keeps the bar empty until the run begins at speed 2.
    speed = 0;
    accelTicks = 0;
    centimeters = 0;
    resultRecorded = 0;
    subState = 0;
    runStage = 0;
    power = 30;
    distance = 0;
    // Zeroing measuredDistance here, with meters and centimeters, lets the next flight compute its
    // mark again.
    measuredDistance = 0;
    armOffset = 0;
    armOffsetX = 0;
    animStep = 1;
    subAnimStep = 0;
    startScrollX = 0;
    bounce = 0;
    dropOffsetA = 0;
    dropOffsetB = 0;
    dropOffsetC = 0;
    dropOffsetD = 0;
    for (int i = 0; i < scratch.length; i++) {
      scratch[i] = 0;
    }

  }

  /**
   * Clears all three marks to 0, and attemptIndex and clearedHeights, for a new event; score is
   * left as it is. A zero slot draws as 00.00 in the table until its attempt stores a mark.
   */
  final void resetAttempts() {
    for (int i = 0; i < attemptMeters.length; i++) {
      attemptMeters[i] = 0;
      attemptCentimeters[i] = 0;
    }

    attemptIndex = 0;
    clearedHeights = 0;
  }

  /**
   * Requests a repaint of the top-left 128 by 160 area. Each repaint that reaches paint advances
   * the game by one frame.
   */
  public final void repaintArea() {
    repaint(0, 0, 128, 160);
  }
}
