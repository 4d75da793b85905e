package com.mirebex.ia.docker.utils;

import com.mirebex.ia.docker.datastructures.DockerApplicationInstaller;
import com.mirebex.ia.docker.datastructures.DockerFileData;
import com.mirebex.ia.docker.datastructures.DockerImage;
import com.zerog.ia.installer.util.ZGPathManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 
 * This class provides utility functionality to write data to Docker file and other 
 * utility functions which are created to operate with Docker file data.
 *
 */

public class DockerFileIOUtils
{
	/**
	 * This method writes the contents of a DockerFileData object to its Docker file
	 * @param fileData - DockerFileData object
	 */
	public static void writeAndSaveToDockerFile(DockerFileData fileData)
	{
		// Nothing is written when fileData is null or its location, after ZGPathManager
		// substitution, is blank or only whitespace.
		if(fileData != null && (!ZGPathManager.getInstance().getSubstitutedFilePath(fileData.getLocation()).trim().equals("")))
		{
			File parentDir = new File(ZGPathManager.getInstance().getSubstitutedFilePath(fileData.getParentLocation()));
			if(parentDir.exists() == false)
			{
				// mkdir creates only the last path element, so the directory above the parent
				// location must already exist.
				parentDir.mkdir();
			}
			File file = new File(ZGPathManager.getInstance().getSubstitutedFilePath(fileData.getLocation()));
			if(file != null)
			{
				if(file.exists() == false)
				{
					try {
						file.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				FileOutputStream fOutStream;
				try
				{
					// Opening the stream truncates any existing file, so afterwards the file holds
					// exactly getContents().
					fOutStream = new FileOutputStream(file);
					PrintWriter pWriter = new PrintWriter(fOutStream);
					pWriter.write(fileData.getContents());
					pWriter.flush();
					fOutStream.flush();
					// Closing the PrintWriter also closes fOutStream. Write errors are only
					// printed, and the caller gets no failure signal.
					pWriter.close();
				}
				catch (FileNotFoundException e)
				{
					e.printStackTrace();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * This method replaces the section of the Docker file content that is enclosed between two marker lines
	 * with new content.
	 * @param initialString - String initial content of Docker file
	 * @param replaceFrom - String marker line which starts and ends the section to be replaced
	 * @param replaceWith - String new content placed between the marker lines
	 * @return String - the updated content.
	 */
	public static String updateStringContents(String initialString, String replaceFrom, String replaceWith)
	{
		StringReader sReader = new StringReader(initialString);
		StringBuilder updatedString = new StringBuilder();
		BufferedReader bReader = null;
		try
		{
			String line = null;
			bReader = new BufferedReader(sReader);
			// readLine strips "\r\n" and "\n", and every output line gets "\n", so the result
			// always ends with a newline.
			while((line = bReader.readLine()) != null)
			{
				// The marker match ignores case, and the output repeats replaceFrom as passed.
				// Example: "A\n#M\nold\n#M\nB" with "#M" and "new" gives "A\n#M\nnew\n#M\nB\n".
				// Without a closing marker, everything after the opening marker is dropped.
				if(line.equalsIgnoreCase(replaceFrom))
				{
					String nextLine = bReader.readLine();
					while(nextLine != null && !nextLine.equalsIgnoreCase(replaceFrom))
					{
						nextLine = bReader.readLine();
					}
					updatedString.append(replaceFrom+"\n"+replaceWith+"\n"+replaceFrom+"\n");
				}
				else
				{
					updatedString.append(line+"\n");
				}
			}
			bReader.close();
			sReader.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return updatedString.toString();
	}
	/**
	 * This method validates whether DockerFileData content and file written on file system Docker file contents are same or not.
	 * @param fileData - DockerFileData object.
	 * @param contentsToBeMatched - expected contents of file.
	 * @return - boolean returns true if InstallAnywhere panels DokcerFileData and the Docker file contents are same 
	 * else returns false. 
	 */
	public static boolean validateDockerFileAgainstGivenData(DockerFileData fileData, String contentsToBeMatched)
	{
		String diffWithFile = "";
		boolean result = true;
		BufferedReader bReaderFromFile = null;
		StringReader sReaderFromString = null;
		BufferedReader bReader = null;
		try {
			bReaderFromFile = new BufferedReader(new FileReader(ZGPathManager.getInstance().getSubstitutedFilePath(fileData.getLocation())));
			sReaderFromString = new StringReader(contentsToBeMatched);
			bReader = new BufferedReader(sReaderFromString);
			String line = null;
			String line2 = null;
			// Each pass reads a line from both inputs, and the loop runs until both have ended, so a
			// line on one side with none left on the other is a difference.
			while((line = bReaderFromFile.readLine()) != null | (line2 = bReader.readLine()) != null)
			{
				// Only one blank line per side is skipped in each pass. Non-blank lines must match
				// exactly, including case and spaces.
				if(line != null && line.trim().isEmpty())
				{
					line = bReaderFromFile.readLine();
				}
				if(line2 != null && line2.trim().isEmpty())
				{
					line2 = bReader.readLine();
				}
				if(!Objects.equals(line, line2))
				{
					result = false;
					break;
				}
			}
		}
		catch (IOException e) 
		{
			// If the file cannot be opened or read, it does not match.
			e.printStackTrace();
			result = false;
		}
		finally
		{
			try {
				if(bReaderFromFile != null)
				{
					bReaderFromFile.close();
				}
				if(bReader != null)
				{
					bReader.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	/**
	 * This method validates that for each add command of resource in the remoteDockerFile locate the resources provided to remote docker engine.
	 * @param fileData - DockerFileData object.
	 * @param dockerImage - DockerImage whose installers are accepted as provided resources.
	 * @return List<String> - List of String values representing file paths of resources which are defined in ADD command 
	 * but not provided to remote docker engine
	 */
	public static  List<String> validateDockerFileResources(DockerFileData fileData, DockerImage dockerImage)
	{
		List<String> resourceNotProvidedList = new ArrayList<String>();
		String dockerFileLine = "";
		String resourceAbsolutePath = "";
		boolean isInstallerPresent = false;
		File resourceFile = null;
		BufferedReader bReader = null;
		
		try
		{			
			bReader = new BufferedReader(new FileReader(ZGPathManager.getInstance().getSubstitutedFilePath(fileData.getLocation())));
			dockerFileLine = bReader.readLine();
			while((dockerFileLine != null))
			{
				// Only lines starting with "ADD" are checked. The test is case-sensitive and
				// requires no leading whitespace.
				if(dockerFileLine.startsWith("ADD"))
				{
					// Example: "ADD my app.bin /opt/" splits into ["ADD","my","app.bin","/opt/"].
					String parameters[] = dockerFileLine.trim().split("\\s+");
					
					resourceAbsolutePath = extractFilePathFromCommand( parameters);
					resourceFile = new File(ZGPathManager.getInstance().getSubstitutedFilePath(resourceAbsolutePath.trim()));
					
					isInstallerPresent = false;
					// A resource counts as provided if its substituted path equals an installer
					// for which isThisInstaller() holds, or if it exists on disk.
					for(DockerApplicationInstaller installer:dockerImage.getAppInstalllationInformation().getInstallers())
					{
						if(resourceFile.getPath().trim().equals(ZGPathManager.getInstance().getSubstitutedFilePath(installer.getLocationOfInstaller()).trim())
								&& installer.isThisInstaller())
						{
							isInstallerPresent = true;
						}
					}
					if(!isInstallerPresent &&
							resourceFile.exists() == false)
					{
						resourceNotProvidedList.add(resourceFile.getAbsolutePath());
					}			
				}
				dockerFileLine = bReader.readLine();
			}		
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if(bReader != null)
				{
					bReader.close();
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return resourceNotProvidedList;
	}
	/**
	 * 
	 * @param parameters String array which contains each word of ADD command.
	 * @return extractedResourceFilePath file path String which is defined in the ADD command.
	 */
	public static String extractFilePathFromCommand(String[] parameters)
	{
		String extractedResourceFilePath = "";
		
		// With fewer than three tokens there is no source between the command and the destination,
		// so "" is returned.
		if(!(parameters != null && parameters.length >= 3))
		{
			return extractedResourceFilePath;
		}
		// All tokens except the command and the final destination are joined with a trailing
		// space. ["ADD","my","app.bin","/opt/"] gives "my app.bin ".
		for(int index = 1; index < parameters.length-1;index++)
		{
			extractedResourceFilePath += parameters[index]+" ";
		}
		
		return extractedResourceFilePath;
	}
	
	/**
	 * 
	 * @param buildAndRunDirectory Files which are which are present at this directory are removed, except the Dockerfile.
	 * The directory is assumed to be Build And run directory.
	 * @return integer value 1 if the directory contained entries other than the Dockerfile (which were deleted),
	 * else 0.
	 */
	public static int removeResources(File buildAndRunDirectory)
	{
		int removalStatus = 0;
		if(buildAndRunDirectory.exists() && buildAndRunDirectory.isDirectory())
		{
				File directoryContents[] = buildAndRunDirectory.listFiles();
				if(directoryContents != null && directoryContents.length > 0)
				{
					for(File resource:directoryContents)
					{
						// The name comparison is case-sensitive. Failed deletions, such as
						// non-empty directories, are ignored.
						if(!resource.getName().equals("Dockerfile"))
						{
							resource.delete();
						}
					}
					// The status comes from the listing taken before deletion: {Dockerfile} gives
					// 0, while {Dockerfile, a.jar} or {a.jar} gives 1.
					if(directoryContents.length != 1)
					{
						removalStatus = 1;
					}
					if(directoryContents.length == 1)
					{
						if(!directoryContents[0].getName().equals("Dockerfile"))
						{
							removalStatus = 1;
						}
					}
				}
		}		
		return removalStatus;
	}
}
